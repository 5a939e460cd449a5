/*
 * Binds the views of a DataCenterFragment layout to the fragment's fields and releases them again.
 * The constructor looks up each view in the given root by resource id, checks it against the
 * field's type and stores it on the fragment. unbind() nulls the same fields so the fragment no
 * longer holds the view tree. Construct once, then call unbind at most once: a second call finds
 * no target and throws.
 */
package com.galdara.itsg.fragment.datacenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.galdara.itsg.R;
import com.galdara.itsg.widget.circleview.InnerCircleProgressView;
import com.galdara.itsg.widget.circleview.MiddleCircleProgressView;
import com.galdara.itsg.widget.circleview.OutsideCircleProgressView;

public class DataCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It is kept only until unbind and is null afterwards, which
   * is how a repeated unbind is detected.
   */
  private DataCenterFragment target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source or the view is
   * not of the given class, and the quoted string names the field in that error. So a layout
   * change that drops or retypes a view fails here, at bind time, rather than later inside the
   * fragment.
   */
  @UiThread
  public DataCenterFragment_ViewBinding(DataCenterFragment target, View source) {
    this.target = target;

    // The chart fields bound here and further down must match the widget types in the layout: pie
    // charts everywhere except chartSpecialPerson, which is a bar chart.
    target.chartSpecialControlInfo = Utils.findRequiredViewAsType(source, R.id.chart_special_control_info, "field 'chartSpecialControlInfo'", PieChart.class);
    target.chartSpecialCareInfo = Utils.findRequiredViewAsType(source, R.id.chart_special_care_info, "field 'chartSpecialCareInfo'", PieChart.class);
    target.chartTempControlInfo = Utils.findRequiredViewAsType(source, R.id.chart_temp_control_info, "field 'chartTempControlInfo'", PieChart.class);
    target.chartOtherInfo = Utils.findRequiredViewAsType(source, R.id.chart_other_info, "field 'chartOtherInfo'", PieChart.class);
    target.tvGridNum = Utils.findRequiredViewAsType(source, R.id.tv_grid_num, "field 'tvGridNum'", TextView.class);
    target.tvGird = Utils.findRequiredViewAsType(source, R.id.tv_gird, "field 'tvGird'", TextView.class);
    target.tvCommunityNum = Utils.findRequiredViewAsType(source, R.id.tv_community_num, "field 'tvCommunityNum'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvLocalNum = Utils.findRequiredViewAsType(source, R.id.tv_local_num, "field 'tvLocalNum'", TextView.class);
    target.tvLocalPercent = Utils.findRequiredViewAsType(source, R.id.tv_local_percent, "field 'tvLocalPercent'", TextView.class);
    target.tvFloatNum = Utils.findRequiredViewAsType(source, R.id.tv_float_num, "field 'tvFloatNum'", TextView.class);
    target.tvFloatPercent = Utils.findRequiredViewAsType(source, R.id.tv_float_percent, "field 'tvFloatPercent'", TextView.class);
    target.tvForeignNum = Utils.findRequiredViewAsType(source, R.id.tv_foreign_num, "field 'tvForeignNum'", TextView.class);
    target.tvForeignPercent = Utils.findRequiredViewAsType(source, R.id.tv_foreign_percent, "field 'tvForeignPercent'", TextView.class);
    target.llPersonProfile = Utils.findRequiredViewAsType(source, R.id.ll_person_profile, "field 'llPersonProfile'", LinearLayout.class);
    // vFloat and statusBar use the untyped lookup, so their fields get a plain View and any widget
    // type in the layout is accepted.
    target.vFloat = Utils.findRequiredView(source, R.id.v_float, "field 'vFloat'");
    target.llSpecialPerson = Utils.findRequiredViewAsType(source, R.id.ll_special_person, "field 'llSpecialPerson'", LinearLayout.class);
    target.llYardInfo = Utils.findRequiredViewAsType(source, R.id.ll_yard_info, "field 'llYardInfo'", LinearLayout.class);
    target.llSpecialControl = Utils.findRequiredViewAsType(source, R.id.ll_special_control, "field 'llSpecialControl'", LinearLayout.class);
    target.llSpecialCare = Utils.findRequiredViewAsType(source, R.id.ll_special_care, "field 'llSpecialCare'", LinearLayout.class);
    target.llTempControl = Utils.findRequiredViewAsType(source, R.id.ll_temp_control, "field 'llTempControl'", LinearLayout.class);
    target.llOthers = Utils.findRequiredViewAsType(source, R.id.ll_others, "field 'llOthers'", LinearLayout.class);
    target.chartYardInfo = Utils.findRequiredViewAsType(source, R.id.chart_yard_info, "field 'chartYardInfo'", PieChart.class);
    target.chartSpecialPerson = Utils.findRequiredViewAsType(source, R.id.chart_special_person, "field 'chartSpecialPerson'", BarChart.class);
    // The three ring progress views are custom widgets, and the cast to each class is checked, so
    // the layout must use exactly these classes or subclasses of them.
    target.cpvOutside = Utils.findRequiredViewAsType(source, R.id.cpv_outside, "field 'cpvOutside'", OutsideCircleProgressView.class);
    target.cpvMiddle = Utils.findRequiredViewAsType(source, R.id.cpv_middle, "field 'cpvMiddle'", MiddleCircleProgressView.class);
    target.cpvInner = Utils.findRequiredViewAsType(source, R.id.cpv_inner, "field 'cpvInner'", InnerCircleProgressView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    // toolbar is bound as a LinearLayout, so the layout element with this id has to be a
    // LinearLayout or a subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  /**
   * Reads and clears the held target before touching any field, so a second call throws
   * IllegalStateException instead of nulling the fields twice. Overrides must call super. Every
   * field set in the constructor is nulled here, so a field added to one list must also be added
   * to the other.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the views, so the old view hierarchy can be
    // collected while the fragment instance stays alive.
    target.chartSpecialControlInfo = null;
    target.chartSpecialCareInfo = null;
    target.chartTempControlInfo = null;
    target.chartOtherInfo = null;
    target.tvGridNum = null;
    target.tvGird = null;
    target.tvCommunityNum = null;
    target.tvRoomNum = null;
    target.tvLocalNum = null;
    target.tvLocalPercent = null;
    target.tvFloatNum = null;
    target.tvFloatPercent = null;
    target.tvForeignNum = null;
    target.tvForeignPercent = null;
    target.llPersonProfile = null;
    target.vFloat = null;
    target.llSpecialPerson = null;
    target.llYardInfo = null;
    target.llSpecialControl = null;
    target.llSpecialCare = null;
    target.llTempControl = null;
    target.llOthers = null;
    target.chartYardInfo = null;
    target.chartSpecialPerson = null;
    target.cpvOutside = null;
    target.cpvMiddle = null;
    target.cpvInner = null;
    target.tvTotalNum = null;
    target.toolbar = null;
    target.scrollView = null;
    target.statusBar = null;
    target.tvTitle = null;
  }
}
