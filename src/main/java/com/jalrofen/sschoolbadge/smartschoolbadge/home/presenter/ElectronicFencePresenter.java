/*
 * Connects ElectronicFenceActivity to a new FenceSettingModle and declares no request methods, so
 * it adds nothing beyond the pairing of view and model types.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.FenceSettingModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.valrerel.common.mvp.PresenterImpl;

public class ElectronicFencePresenter extends PresenterImpl<ElectronicFenceActivity, FenceSettingModle> {

    public ElectronicFencePresenter(Context context) {
        super(context);
    }

    @Override
    public FenceSettingModle initModel() {
        return new FenceSettingModle();
    }
}
