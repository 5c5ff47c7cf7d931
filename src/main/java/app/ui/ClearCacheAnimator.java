/*
 * Runs the cleaning animation as a Runnable that reposts itself on the given Handler and shares
 * two values with N_ClearCache: the counter clickCount and the flag cleaned. Each step shows the
 * next app icon sliding down, removes the first view from addImageLayout and schedules the next
 * step 200 ms later. Once clickCount reaches limit, the step sets cleaned, dismisses the dialog
 * and opens N_ClearCache_Finish.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.selnoto.phone.coolermaster.N_ClearCache;
import com.selnoto.phone.coolermaster.N_ClearCache_Finish;

public class ClearCacheAnimator implements Runnable {
    public final Handler handler;
    public final int limit;
    public final N_ClearCache cache;
    public final ImageView view;
    public final int width;
    public final AlertDialog dialog;

    public ClearCacheAnimator(N_ClearCache cache, int limit, ImageView view, int w, AlertDialog dialog, Handler handler2) {
        this.cache = cache;
        this.limit = limit;
        this.view = view;
        this.width = w;
        this.dialog = dialog;
        this.handler = handler2;
    }

    @Override
    public void run() {
        // clickCount is both the step counter and the index into appIcons; with limit 3 and
        // clickCount starting at 0, the steps at 0, 1 and 2 animate and the fourth step finishes.
        if(cache.clickCount < limit){
            view.setImageDrawable(cache.appIcons.get(cache.clickCount));
            TranslateAnimation anim = new TranslateAnimation(0,0,0, (width*2)/3);
            anim.setDuration(200);
            view.setAnimation(anim);
            view.startAnimation(anim);
            cache.addImageLayout.removeViewAt(0);
        }else{
            cache.cleaned = true;
            dialog.dismiss();
            Intent intent = new Intent(cache.getApplicationContext(), N_ClearCache_Finish.class);
            // The item count goes to the finish screen as a string extra under the key "sizelist".
            intent.putExtra("sizelist", ""+limit);
            cache.startActivity(intent);
        }
        // Testing cleaned after the branch stops any repost once the finish screen has been
        // started.
        if(cache.cleaned != true){
            handler.postDelayed(this, 200);
        }
        cache.clickCount++;
    }
}
