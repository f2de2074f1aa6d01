/*
 * Holds integer resource ids for small, medium and large spacing dimensions.
 */
package app.res.ids;

public final class ResDimenIds {

    public static final int SMALL_SPACING_RES = 2131165335;
    public static final int MEDIUM_SPACING_RES = 2131165336;
    public static final int LARGE_SPACING_RES = 2131165337;
}
