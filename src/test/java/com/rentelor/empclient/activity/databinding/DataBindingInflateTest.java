/*
 * Checks the generated data binding for one layout on a plain Application. Inflating through
 * DataBindingUtil gives the layout's binding class with its view fields, and the root view maps
 * back to that same binding. Setting the prjd variable writes its toDate into tvDate.
 */
package com.rentelor.empclient.activity.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.ProjectDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingInflateTest {

    @Test
    public void inflateMapsLayoutToItsBindingAndBindsTheVariable() {
        CardSellModifyPrjDetailBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.card_sell_modify_prj_detail, null, false);
        assertNotNull(binding.tvDate);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        ProjectDetail prjd = new ProjectDetail();
        prjd.setToDate("2026-12-31");
        binding.setPrjd(prjd);
        // Bindings are applied later by default; executePendingBindings applies them now, so the
        // text can be read at once.
        binding.executePendingBindings();
        assertEquals("2026-12-31", binding.tvDate.getText().toString());
    }
}
