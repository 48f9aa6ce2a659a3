/*
 * Displays the comment screen: it inflates the comment layout and binds views to it, and creates
 * no presenter object.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.valrerel.common.mvp.PresenterImpl;

public class CommentActivity extends BKMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding has to follow setContentView, because ButterKnife looks up the views in the
        // layout that call just inflated.
        ButterKnife.bind(this);

    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }
}
