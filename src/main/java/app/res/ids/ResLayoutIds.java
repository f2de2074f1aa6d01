/*
 * Holds a single integer id naming a layout resource.
 */
package app.res.ids;

public final class ResLayoutIds {

    public static final int LAYOUT_RES_ID = 2130969417;
}
