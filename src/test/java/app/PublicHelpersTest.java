/*
 * Checks helper classes under Robolectric by their results only: two coroutine starters, a load
 * path cache, and theme attribute lookups with font-scale thresholds. The coroutine tests drive
 * blocks that never suspend, so each resume lands before the call returns and a plain field can
 * record it. The theme test reads values resolved from the app theme.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.TypedArray;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.dalratra.duplicatefilesremover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.coroutine.ContinuationRunner;
import app.coroutine.CoroutineStarter;
import app.loader.LoadPathCache;
import app.ui.theme.ThemeAttributes;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;

@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    /** Keeps what it is resumed with. */
    private static class Recorder implements Continuation<Object> {
        /**
         * The last value passed to resumeWith: the plain value on success, or a Result.Failure
         * wrapper on an exception, which is how the assertions below read it.
         */
        Object result;

        @Override
        public CoroutineContext getContext() {
            // An empty context has no interceptor, so nothing redispatches the resume to another
            // thread.
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    /**
     * A single shared instance lets assertSame prove that the thrown object itself reaches the
     * caller or the completion.
     */
    private static final IllegalStateException FAILURE = new IllegalStateException("block failed");
    /**
     * EXCLAIM ignores its continuation and returns at once, so "done" gives "done!". THROW below
     * throws FAILURE instead.
     */
    private static final Function2<Object, Continuation<? super Object>, Object> EXCLAIM = (receiver, continuation) -> receiver + "!";
    private static final Function2<Object, Continuation<? super Object>, Object> THROW = (receiver, continuation) -> {
        throw FAILURE;
    };

    @Test
    public void continuationRunnerResumesWithTheBlocksValueOrFailure() {
        Recorder completion = new Recorder();
        ContinuationRunner.runUndispatched(EXCLAIM, "done", completion);
        assertEquals("done!", completion.result);
        // The same recorder is reused, so this call overwrites the earlier "done!" with a
        // Result.Failure carrying FAILURE.
        ContinuationRunner.runUndispatched(THROW, "done", completion);
        assertSame(FAILURE, ((Result.Failure) completion.result).exception);

        // With a ScopeCoroutine, runUndispatchedResult hands back the block's value directly. A
        // failure is rethrown to the caller rather than delivered as a result.
        assertEquals("scope!", ContinuationRunner.runUndispatchedResult(
                new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, new Recorder()), "scope", EXCLAIM));
        try {
            ContinuationRunner.runUndispatchedResult(
                    new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, new Recorder()), "scope", THROW);
            fail();
        } catch (IllegalStateException e) {
            assertSame(FAILURE, e);
        }
    }

    @Test
    public void coroutineStarterRunsTheBlockAndResumesTheCompletion() {
        Recorder completion = new Recorder();
        CoroutineStarter.startCoroutine(EXCLAIM, "started", completion, null);
        assertEquals("started!", completion.result);

        Recorder cancellable = new Recorder();
        // createCoroutineUnintercepted binds EXCLAIM to "cancellable" with the cancellable
        // recorder as its completion. That recorder, not the second argument, is the one asserted.
        CoroutineStarter.startCoroutineCancellable(IntrinsicsKt.createCoroutineUnintercepted(EXCLAIM, "cancellable", cancellable), new Recorder());
        assertEquals("cancellable!", cancellable.result);
    }

    @Test
    public void loadPathCacheTellsUnknownStoredAndEmptyPathsApart() {
        LoadPathCache cache = new LoadPathCache();
        // A minimal path with one decode path and no decoders, stored and compared only by
        // identity.
        LoadPath<Object, Object, Object> path = new LoadPath<>(Object.class, Object.class, Object.class,
                Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                        Collections.emptyList(), new UnitTranscoder<>(), null)), null);

        // An unknown key gives null. A stored path comes back as the same object and is not empty,
        // while a stored null comes back as a value that isEmptyPath recognises.
        assertNull(cache.getLoadPath(String.class, Object.class, Object.class));
        cache.putLoadPath(String.class, Object.class, Object.class, path);
        assertSame(path, cache.getLoadPath(String.class, Object.class, Object.class));
        assertFalse(cache.isEmptyPath(path));
        cache.putLoadPath(Integer.class, Object.class, Object.class, null);
        assertTrue(cache.isEmptyPath(cache.getLoadPath(Integer.class, Object.class, Object.class)));
    }

    @Test
    public void themeAttributesResolveFromTheThemeAndApplyTheFontScaleThresholds() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        TypedArray theme = context.obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.homeAsUpIndicator});
        assertEquals(0xFF3F51B5, ThemeAttributes.getColorStateList(context, theme, 0).getDefaultColor());
        assertNotNull(ThemeAttributes.getDrawable(context, theme, 1));
        // Built without a theme, this array keeps layout_height as an unresolved ?attr reference,
        // so getDimensionPixelSize has to resolve actionBarSize through the context's theme to
        // yield 56. textAppearance is absent, so no appearance is created.
        TypedArray unresolved = context.getResources().obtainAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "?attr/actionBarSize").build(), new int[]{android.R.attr.layout_height, android.R.attr.textAppearance});
        assertEquals(56, ThemeAttributes.getDimensionPixelSize(context, unresolved, 0, -1));
        assertNull(ThemeAttributes.createTextAppearance(context, unresolved, 1));

        // 1.29 is below the large threshold and 1.3 reaches it. 1.3 is still below extra large,
        // which 2 reaches.
        RuntimeEnvironment.setFontScale(1.29f);
        assertFalse(ThemeAttributes.isLargeFontScale(context));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(ThemeAttributes.isLargeFontScale(context));
        assertFalse(ThemeAttributes.isExtraLargeFontScale(context));
        RuntimeEnvironment.setFontScale(2f);
        assertTrue(ThemeAttributes.isExtraLargeFontScale(context));
    }
}
