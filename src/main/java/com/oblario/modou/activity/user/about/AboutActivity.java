/*
 * Supplies the about layout to its base screen and sets the title. When the contact-phone button
 * is tapped it opens the phone dialer; the email button also reports here but falls through to the
 * default case.
 */
package com.oblario.modou.activity.user.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblario.modou.R;

/**
 * 关于的activity
 */

public class AboutActivity extends AboutBaseActivity {

    public AboutActivity(){
        super(R.layout.activity_about);
    }

    @Override
    protected void initHead() {
        super.initHead();
        TAG = this.getClass().getName();
        setTittle("关于");
    }

    @Override
    protected void initLogic() {
        super.initLogic();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_contact_phone:
                // ACTION_DIAL only fills the number into the dialer and the user still places the
                // call, so no call permission is needed.
                Uri uri = Uri.parse("tel:10000000000");
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
                break;
            default:
                break;
        }
    }
}
