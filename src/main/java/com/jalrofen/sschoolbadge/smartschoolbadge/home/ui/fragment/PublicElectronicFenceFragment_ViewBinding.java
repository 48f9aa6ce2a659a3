/*
 * Wires a PublicElectronicFenceFragment to its inflated layout using ButterKnife helpers. The
 * constructor looks up one RecyclerView and 15 TextViews under `source` and stores them in the
 * fragment's fields. It also attaches a click listener to 23 views, and every listener forwards to
 * the fragment's single `onClick`. The instance keeps its own reference to each clickable view so
 * that `unbind` can later detach those listeners. `unbind` may succeed once per binding, and a
 * second call throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * Holds the bound fragment plus one reference per clickable view. These references outlive the
 * fragment's own fields during `unbind`, so the listeners can still be removed after those fields
 * are nulled.
 */
public class PublicElectronicFenceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by `unbind`. A null value is the only marker that the
   * bindings have already been cleared.
   */
  private PublicElectronicFenceFragment target;

  /**
   * Duplicates `target.shangTv`, but is kept separately because `unbind` nulls the fragment's
   * fields before it reaches the listener cleanup.
   */
  private View shangTvView;

  private View tabelTvView;

  private View tabelTvBgView;

  private View tabelTv1View;

  private View tabelTvBg1View;

  private View tabelTv2View;

  private View tabelTvBg2View;

  private View tabelTv3View;

  private View tabelTvBg3View;

  private View tabelTv4View;

  private View tabelTvBg4View;

  private View tabelTv5View;

  private View tabelTvBg5View;

  private View tabelTv6View;

  private View tabelTvBg6View;

  /**
   * The view behind `R.id.loca_fence` has no field on the fragment, so this reference is the only
   * way `unbind` can reach it to remove its listener.
   */
  private View locaFenceView;

  private View linLiTabelView;

  private View linLiTabel1View;

  private View linLiTabel2View;

  private View linLiTabel3View;

  private View linLiTabel4View;

  private View linLiTabel5View;

  private View linLiTabel6View;

  /**
   * `source` must be the root that contains every id used below. Each required lookup throws
   * `IllegalStateException` if an id is absent, so a layout missing any one of these views fails
   * here rather than on a later click.
   */
  public PublicElectronicFenceFragment_ViewBinding(PublicElectronicFenceFragment target,
      View source) {
    this.target = target;

    // The RecyclerView gets no click listener, which is why no matching View field is kept for it.
    target.grvUser = Utils.findRequiredViewAsType(source, R.id.rev_view, "field 'grvUser'", RecyclerView.class);
    // Reused for each lookup in turn; after each listener is attached, its value is copied into
    // that view's own field.
    View view;
    // The description string is used only in the error message, naming both the field and the
    // method so a failed lookup shows which binding broke.
    view = Utils.findRequiredView(source, R.id.shang_tv, "field 'shangTv' and method 'onClick'");
    // `castView` type-checks the view already found, so a non-TextView under this id throws even
    // though the lookup succeeded.
    target.shangTv = Utils.castView(view, R.id.shang_tv, "field 'shangTv'", TextView.class);
    shangTvView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not run `onClick` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method, so the fragment must branch on
        // `v.getId()` to tell the 23 views apart.
        target.onClick(v);
      }
    });
    // Same pattern as `shangTv`: find, cast to TextView, keep the view for `unbind`, then forward
    // clicks.
    view = Utils.findRequiredView(source, R.id.tabel_tv, "field 'tabelTv' and method 'onClick'");
    target.tabelTv = Utils.castView(view, R.id.tabel_tv, "field 'tabelTv'", TextView.class);
    tabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg, "field 'tabelTvBg' and method 'onClick'");
    target.tabelTvBg = Utils.castView(view, R.id.tabel_tv_bg, "field 'tabelTvBg'", TextView.class);
    tabelTvBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The numbered pairs 1 through 6 repeat that pattern with their own ids. Adding a pair means
    // adding its field, its lookup block here and its two clearing steps in `unbind`.
    view = Utils.findRequiredView(source, R.id.tabel_tv1, "field 'tabelTv1' and method 'onClick'");
    target.tabelTv1 = Utils.castView(view, R.id.tabel_tv1, "field 'tabelTv1'", TextView.class);
    tabelTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg1, "field 'tabelTvBg1' and method 'onClick'");
    target.tabelTvBg1 = Utils.castView(view, R.id.tabel_tv_bg1, "field 'tabelTvBg1'", TextView.class);
    tabelTvBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv2, "field 'tabelTv2' and method 'onClick'");
    target.tabelTv2 = Utils.castView(view, R.id.tabel_tv2, "field 'tabelTv2'", TextView.class);
    tabelTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg2, "field 'tabelTvBg2' and method 'onClick'");
    target.tabelTvBg2 = Utils.castView(view, R.id.tabel_tv_bg2, "field 'tabelTvBg2'", TextView.class);
    tabelTvBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv3, "field 'tabelTv3' and method 'onClick'");
    target.tabelTv3 = Utils.castView(view, R.id.tabel_tv3, "field 'tabelTv3'", TextView.class);
    tabelTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg3, "field 'tabelTvBg3' and method 'onClick'");
    target.tabelTvBg3 = Utils.castView(view, R.id.tabel_tv_bg3, "field 'tabelTvBg3'", TextView.class);
    tabelTvBg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv4, "field 'tabelTv4' and method 'onClick'");
    target.tabelTv4 = Utils.castView(view, R.id.tabel_tv4, "field 'tabelTv4'", TextView.class);
    tabelTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg4, "field 'tabelTvBg4' and method 'onClick'");
    target.tabelTvBg4 = Utils.castView(view, R.id.tabel_tv_bg4, "field 'tabelTvBg4'", TextView.class);
    tabelTvBg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv5, "field 'tabelTv5' and method 'onClick'");
    target.tabelTv5 = Utils.castView(view, R.id.tabel_tv5, "field 'tabelTv5'", TextView.class);
    tabelTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg5, "field 'tabelTvBg5' and method 'onClick'");
    target.tabelTvBg5 = Utils.castView(view, R.id.tabel_tv_bg5, "field 'tabelTvBg5'", TextView.class);
    tabelTvBg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv6, "field 'tabelTv6' and method 'onClick'");
    target.tabelTv6 = Utils.castView(view, R.id.tabel_tv6, "field 'tabelTv6'", TextView.class);
    tabelTv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabel_tv_bg6, "field 'tabelTvBg6' and method 'onClick'");
    target.tabelTvBg6 = Utils.castView(view, R.id.tabel_tv_bg6, "field 'tabelTvBg6'", TextView.class);
    tabelTvBg6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only, so the fragment is never given this view; a missing id still
    // throws, with a message naming just the method.
    view = Utils.findRequiredView(source, R.id.loca_fence, "method 'onClick'");
    locaFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the six numbered ones after it are likewise click-only; their references exist
    // solely so their listeners can be detached.
    view = Utils.findRequiredView(source, R.id.lin_li_tabel, "method 'onClick'");
    linLiTabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_li_tabel1, "method 'onClick'");
    linLiTabel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_li_tabel2, "method 'onClick'");
    linLiTabel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_li_tabel3, "method 'onClick'");
    linLiTabel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_li_tabel4, "method 'onClick'");
    linLiTabel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_li_tabel5, "method 'onClick'");
    linLiTabel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_li_tabel6, "method 'onClick'");
    linLiTabel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Breaks the links between the fragment and the views it was bound to. Call it once, after the
   * views are no longer needed.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is nulled, so the steps below can still reach the
    // fragment.
    PublicElectronicFenceFragment target = this.target;
    // A second call arrives with `this.target` already null and throws here, before touching any
    // view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding on to views from a destroyed layout.
    target.grvUser = null;
    target.shangTv = null;
    target.tabelTv = null;
    target.tabelTvBg = null;
    target.tabelTv1 = null;
    target.tabelTvBg1 = null;
    target.tabelTv2 = null;
    target.tabelTvBg2 = null;
    target.tabelTv3 = null;
    target.tabelTvBg3 = null;
    target.tabelTv4 = null;
    target.tabelTvBg4 = null;
    target.tabelTv5 = null;
    target.tabelTvBg5 = null;
    target.tabelTv6 = null;
    target.tabelTvBg6 = null;

    // Each anonymous listener captured `target`, so a view that kept its listener would keep the
    // fragment reachable. Removing the listener first and then dropping the stored view breaks
    // both links.
    shangTvView.setOnClickListener(null);
    shangTvView = null;
    tabelTvView.setOnClickListener(null);
    tabelTvView = null;
    tabelTvBgView.setOnClickListener(null);
    tabelTvBgView = null;
    tabelTv1View.setOnClickListener(null);
    tabelTv1View = null;
    tabelTvBg1View.setOnClickListener(null);
    tabelTvBg1View = null;
    tabelTv2View.setOnClickListener(null);
    tabelTv2View = null;
    tabelTvBg2View.setOnClickListener(null);
    tabelTvBg2View = null;
    tabelTv3View.setOnClickListener(null);
    tabelTv3View = null;
    tabelTvBg3View.setOnClickListener(null);
    tabelTvBg3View = null;
    tabelTv4View.setOnClickListener(null);
    tabelTv4View = null;
    tabelTvBg4View.setOnClickListener(null);
    tabelTvBg4View = null;
    tabelTv5View.setOnClickListener(null);
    tabelTv5View = null;
    tabelTvBg5View.setOnClickListener(null);
    tabelTvBg5View = null;
    tabelTv6View.setOnClickListener(null);
    tabelTv6View = null;
    tabelTvBg6View.setOnClickListener(null);
    tabelTvBg6View = null;
    // The click-only views are detached the same way, even though the fragment never held fields
    // for them.
    locaFenceView.setOnClickListener(null);
    locaFenceView = null;
    linLiTabelView.setOnClickListener(null);
    linLiTabelView = null;
    linLiTabel1View.setOnClickListener(null);
    linLiTabel1View = null;
    linLiTabel2View.setOnClickListener(null);
    linLiTabel2View = null;
    linLiTabel3View.setOnClickListener(null);
    linLiTabel3View = null;
    linLiTabel4View.setOnClickListener(null);
    linLiTabel4View = null;
    linLiTabel5View.setOnClickListener(null);
    linLiTabel5View = null;
    // This must stay in step with the constructor: any view given a listener there needs its
    // listener removed here, or that view keeps the fragment reachable.
    linLiTabel6View.setOnClickListener(null);
    linLiTabel6View = null;
  }
}
