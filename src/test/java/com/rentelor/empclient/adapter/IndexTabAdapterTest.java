/*
 * Checks that IndexTabAdapter serves the five main-tab fragments in the order of the list it was
 * given. It must return the very instances passed in. A bare FragmentActivity supplies the context
 * and the support fragment manager, and the fragments are never attached here.
 */
package com.rentelor.empclient.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;

import com.rentelor.empclient.fragment.AgreementNewFragment;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.DeskFragment;
import com.rentelor.empclient.fragment.MallsFragment;
import com.rentelor.empclient.fragment.MeInformationFragment;
import com.rentelor.empclient.fragment.PerformanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IndexTabAdapterTest {

    @Test
    public void eachOfTheFiveTabsShowsItsOwnFragment() {
        // setup runs the activity through create, start and resume, so its fragment manager is
        // usable.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<BaseFragment> tabs = Arrays.<BaseFragment>asList(new PerformanceFragment(), new AgreementNewFragment(),
                new MallsFragment(), new DeskFragment(), new MeInformationFragment());
        IndexTabAdapter adapter = new IndexTabAdapter(activity, tabs, activity.getSupportFragmentManager());
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            // assertSame, not assertEquals: the adapter must hand back the same objects that were
            // in the list.
            assertSame(tabs.get(i), adapter.getItem(i));
        }
    }
}
