/*
 * Pairs FenceSetMapActivity from the newui package with a new FenceSetMapModle; it defines no
 * request methods of its own, only the model factory.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.FenceSetMapModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.FenceSetMapActivity;
import com.valrerel.common.mvp.PresenterImpl;

public class FenceSetMapPresenter extends PresenterImpl<FenceSetMapActivity, FenceSetMapModle> {
    public FenceSetMapPresenter(Context context) {
        super(context);
    }

    @Override
    public FenceSetMapModle initModel() {
        return new FenceSetMapModle();
    }
}
