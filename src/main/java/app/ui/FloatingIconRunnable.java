/*
 * Scatters app icons over addImageLayout one at a time, as a Runnable that reposts itself every
 * 200 ms on the given Handler. It uses N_ClearCache's progressValue as the shared index into
 * appIcons. When progressValue reaches count, the runnable hides rotateLayout and shows
 * clearButton instead of reposting, which ends the loop.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnoto.phone.coolermaster.N_ClearCache;

import java.util.Random;

public class FloatingIconRunnable implements Runnable {
    public final N_ClearCache.AppScanTask holder;
    public final Handler handler;
    public final int count;
    public final int width;
    public final int height;

    public FloatingIconRunnable(N_ClearCache.AppScanTask task, int count, int w, int h, Handler handler2){
        this.holder = task;
        this.count = count;
        this.width = w;
        this.height = h;
        this.handler = handler2;
    }


    @Override
    public void run() {
        if (holder.cache.progressValue < count) {

            ImageView app = new ImageView(holder.cache);
            app.setImageDrawable(holder.cache.appIcons.get(holder.cache.progressValue));
            app.setLayoutParams(new RelativeLayout.LayoutParams(80, 80));
            Random r = new Random();
            // Random.nextInt needs a positive bound, so width must be above 100 and height above
            // 350; with a width of 1080 the x position falls between 0 and 979.
            int num1 = r.nextInt(width - 100);
            int num2 = r.nextInt(height - 350);

            app.setX(num1);
            app.setY(num2);

            holder.cache.addImageLayout.addView(app);
            handler.postDelayed(this, 200);
        } else {
            holder.cache.rotateLayout.setVisibility(View.GONE);
            holder.cache.clearButton.setVisibility(View.VISIBLE);
        }
        // The counter also rises on the final run, so starting from 0 it ends at count + 1.
        holder.cache.progressValue++;
    }
}
