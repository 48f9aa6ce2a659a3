/*
 * Looks up the attendance screen's views in a source view, stores them in the activity's fields,
 * and wires the two week-arrow images to the activity's onClick. The one-argument constructor
 * passes the window's decor view as the source. The two-argument constructor does the lookups and
 * fails if any required id is missing or has the wrong type. unbind clears every bound field and
 * detaches both listeners, and it may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CheckImageView;

public class AttendanceNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, and unbind relies on that to detect a repeated
   * call.
   */
  private AttendanceNewActivity target;

  /**
   * Kept only so unbind can detach the listener from the iv_week_p view.
   */
  private View view2131297488;

  /**
   * Kept only so unbind can detach the listener from the iv_week_next view.
   */
  private View view2131297493;

  /**
   * Searches the whole window content, so the activity's content view must already be set before
   * this runs.
   */
  public AttendanceNewActivity_ViewBinding(AttendanceNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceNewActivity_ViewBinding(final AttendanceNewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not the given class,
    // and the quoted text names the field in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CheckImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.conSchool2 = Utils.findRequiredViewAsType(source, R.id.con_school2, "field 'conSchool2'", TextView.class);
    target.conSchool4 = Utils.findRequiredViewAsType(source, R.id.con_school4, "field 'conSchool4'", TextView.class);
    target.conSchool6 = Utils.findRequiredViewAsType(source, R.id.con_school6, "field 'conSchool6'", TextView.class);
    target.conSchool8 = Utils.findRequiredViewAsType(source, R.id.con_school8, "field 'conSchool8'", TextView.class);
    target.tvWeekCont = Utils.findRequiredViewAsType(source, R.id.tv_week_cont, "field 'tvWeekCont'", TextView.class);
    target.rvAttendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rvAttendance'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_week_p, "method 'onClick'");
    view2131297488 = view;
    // The debouncing listener ignores a click that follows another one too quickly, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both arrows call the same handler, and onClick tells them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_week_next, "method 'onClick'");
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceNewActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call fails at the check above.
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.conSchool2 = null;
    target.conSchool4 = null;
    target.conSchool6 = null;
    target.conSchool8 = null;
    target.tvWeekCont = null;
    target.rvAttendance = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
  }
}
