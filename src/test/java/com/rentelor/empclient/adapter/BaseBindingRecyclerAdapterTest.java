/*
 * Checks the paging rule of the binding recycler adapter through CRMOrderAdapter: page 1 replaces
 * the rows, while any later page is appended to them.
 */
package com.rentelor.empclient.adapter;

import static org.junit.Assert.assertEquals;

import com.rentelor.empclient.bean.Reserve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseBindingRecyclerAdapterTest {

    @Test
    public void firstPageReplacesRowsAndLaterPagesAppend() {
        CRMOrderAdapter adapter = new CRMOrderAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(1, Arrays.asList(new Reserve(), new Reserve()));
        adapter.setData(2, Arrays.asList(new Reserve()));
        // Two rows from page 1 plus one from page 2 give 3; loading page 1 again drops all three
        // and leaves only the new row.
        assertEquals(3, adapter.getItemCount());
        Reserve fresh = new Reserve();
        adapter.setData(1, Arrays.asList(fresh));
        assertEquals(1, adapter.getItemCount());
        assertEquals(fresh, adapter.getItem(0));
    }
}
