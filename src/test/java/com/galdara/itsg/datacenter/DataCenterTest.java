/*
 * Checks the data-center dashboard against the backend's grids, yards and residents tables as they
 * are at test time, since other tests may add residents. Rooms are summed from the yards and
 * residents are counted by domicile type. Those numbers are then compared with the page's
 * counters, percentages, chart bars and the visibility of each chart block. A second test covers
 * the two error answers: code 911 stays silent, while an ended session toasts its message.
 */
package com.galdara.itsg.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.fragment.datacenter.DataCenterFragment;
import com.galdara.itsg.utils.SPUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DataCenterTest extends AppTestCase {

    @Test
    public void dashboardShowsCountsRingsAndCharts() {
        loginAs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(1).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DataCenterFragment && f.getView() != null));
        // get() cannot fail here, because the waitFor above already saw the fragment with a view.
        View v = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DataCenterFragment).findFirst().get().getView();
        // Counts as the backend holds them now (seed: 3 grids, 5 yards with 667 rooms, residents 4 hj / 3 ld / 1 jw;
        // other tests may add residents).
        int rooms = 0;
        for (JsonElement y : server.table("yards")) {
            rooms += y.getAsJsonObject().get("rooms").getAsInt();
        }
        java.util.Map<String, Integer> kind = new java.util.HashMap<>();
        // Residents are grouped by domicileType; those without one fall into "" and stay out of
        // the total.
        for (JsonElement r : server.table("residents")) {
            JsonElement d = r.getAsJsonObject().get("domicileType");
            kind.merge(d == null ? "" : d.getAsString(), 1, Integer::sum);
        }
        int hj = kind.getOrDefault("hj", 0), ld = kind.getOrDefault("ld", 0), jw = kind.getOrDefault("jw", 0), total = hj + ld + jw;
        // The test waits only on the grid count, then reads the other fields at once.
        waitFor(() -> String.valueOf(server.table("grids").size()).equals(text(v, R.id.tv_grid_num)));
        assertEquals(String.valueOf(server.table("yards").size()), text(v, R.id.tv_community_num));
        assertEquals(String.valueOf(rooms), text(v, R.id.tv_room_num));
        assertEquals(String.valueOf(total), text(v, R.id.tv_total_num));
        assertEquals("户籍住户" + hj, text(v, R.id.tv_local_num));
        // One decimal place: with the seed's 4 hj, 3 ld and 1 jw (total 8), 4000/8 = 500 rounds to
        // 500, giving 50.0%; ld gives 37.5% and jw 12.5%.
        assertEquals(Math.round(hj * 1000.0 / total) / 10.0 + "%", text(v, R.id.tv_local_percent));
        assertEquals(Math.round(ld * 1000.0 / total) / 10.0 + "%", text(v, R.id.tv_float_percent));
        assertEquals(Math.round(jw * 1000.0 / total) / 10.0 + "%", text(v, R.id.tv_foreign_percent));
        // Key persons: one bar per group, labelled by the group's name.
        BarChart bars = v.findViewById(R.id.chart_special_person);
        BarDataSet set = (BarDataSet) bars.getData().getDataSetByIndex(0);
        // One bar per key-person group, so five groups give five entries; bar 0 is labelled
        // 重点管控人员.
        assertEquals(5, set.values.size());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_special_person).getVisibility());
        assertEquals("重点管控人员", bars.getXAxis().valueFormatter.getFormattedValue(0));
        // Pies: places, and the groups that have people (前科 / 空巢+残疾 / others); none is 临控.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_yard_info).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_special_control).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_special_care).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_others).getVisibility());
        // No one is in the 临控 group, so its pie is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.ll_temp_control).getVisibility());
    }

    @Test
    public void code911IsSilentOtherCodesShowTheirMessage() {
        // A user without the data-center permission: the backend answers 911, the page stays quiet.
        loginAs("13800000001", "111111");
        // This user lacks the data-center permission: the 911 answer brings no toast, the
        // key-person block stays hidden and the counters keep 0.
        View v = openPage(DataCenterFragment.class, null).getView();
        settle();
        assertNull(lastToast());
        assertEquals(View.GONE, v.findViewById(R.id.ll_special_person).getVisibility());
        assertEquals("0", text(v, R.id.tv_grid_num));

        // An ended session: code 401 and its message.
        SPUtils.getDefault().putString("sToken", "ended");
        openPage(DataCenterFragment.class, null);
        waitForToast("登录已失效，请重新登录");
    }
}
