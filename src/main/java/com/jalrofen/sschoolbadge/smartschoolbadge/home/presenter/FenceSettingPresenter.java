/*
 * Pairs ElectronicFenceActivity with a new ElectronicFenceModle and defines only the model
 * factory; the same activity type is also the view of ElectronicFencePresenter, which uses
 * FenceSettingModle.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.ElectronicFenceModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.valrerel.common.mvp.PresenterImpl;

public class FenceSettingPresenter extends PresenterImpl<ElectronicFenceActivity, ElectronicFenceModle> {
    public FenceSettingPresenter(Context context) {
        super(context);
    }

    @Override
    public ElectronicFenceModle initModel() {
        return new ElectronicFenceModle();
    }
}
