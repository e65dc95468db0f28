package com.landalix.appbasic;

import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's runner (./start, not part of the test suite): starts the stand-ins, then the app from its
 * launcher, follows its start sequence as far as the options say (start.agree: agree to the first-launch dialog and
 * the permission page; start.login=mobile:password: log in with that account, registered on the backend stand-in
 * first), prints the visible texts of the screen it reaches and writes its picture to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.standIns();
        String login = System.getProperty("start.login", "");
        Activity screen = AppRun.start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (Boolean.getBoolean("start.agree") && agreement != null && agreement.isShowing()) {
            ((CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
            click(agreement.findViewById(R.id.agreementpolicy_yes));
            screen = next(screen);
            AppRun.pass(2500);
            screen = next(screen);
            click(screen, R.id.tvAgree);
            screen = next(screen);
            if (!login.isEmpty()) {
                String[] account = login.split(":", 2);
                AppRun.register(account[0], account[1]);
                AppRun.type(screen, R.id.et_tel, account[0]);
                AppRun.type(screen, R.id.et_password, account[1]);
                ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
                click(screen, R.id.tv_login);
                Activity form = screen;
                AppRun.waitFor("the login", form::isFinishing);
                screen = next(form);
                RecyclerView list = screen.findViewById(R.id.rvData);
                AppRun.waitFor("the cloud-phone list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
                AppRun.waitFor("the cloud phones' pictures", () -> {
                    for (int i = 0; i < list.getChildCount(); i++) {
                        if (!(((ImageView) list.getChildAt(i).findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable)) {
                            return false;
                        }
                    }
                    return list.getChildCount() > 0;
                });
            }
        }
        AppRun.pass(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("[start] screen: " + screen.getClass().getSimpleName()
                + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getSimpleName() : ""));
        for (String text : AppRun.texts(screen)) {
            System.out.println("[start]   " + text.replace('\n', ' '));
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture(screen, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getAbsolutePath());
    }

    /** The activity's window, with the dialog's window drawn over it in the middle when one shows. */
    private static Bitmap picture(Activity activity, Dialog dialog) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }
}
