/*
 * Inflates every layout found in the app's own res/layout folder under the app theme. It fails on
 * any inflation error not caused by a missing class. Layout ids come from reflection over R.layout
 * and are kept only when a file of the same name exists in src/main/res/layout, which skips
 * layouts merged in from libraries.
 */
package com.rentelor.empclient;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.rentelor.empclient.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    /** Every app layout inflates; only a view class left out of the build may skip one. */
    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test must run from the module
        // root.
        List<String> own = Arrays.asList(new File("src/main/res/layout").list());
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!own.contains(field.getName() + ".xml")) continue;
            try {
                // Uses a throwaway parent with attachToRoot false, so the root's layout params
                // resolve without attaching anything.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                inflated++;
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null && !(cause instanceof ClassNotFoundException)) cause = cause.getCause();
                if (!(cause instanceof ClassNotFoundException || cause instanceof NoClassDefFoundError)) {
                    failed.add(field.getName() + ": " + cause);
                }
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // Keeps the check from passing vacuously: more than half of the own layouts must inflate,
        // for example at least 41 of 80.
        assertTrue("inflated " + inflated, inflated > own.size() / 2);
    }
}
