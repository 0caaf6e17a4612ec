// Shared by the ad network stand-ins (Pangle, GDT, Kuaishou, TopOn): the plain view that stands where a
// real ad's creative would be shown, a solid shape with the word "AD".
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class Placeholder {

    /** Where the stand-ins deliver their callbacks, as the real SDKs do: on the main thread. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** A solid orange block with a white "AD"; a click on it runs onClick. */
    public static TextView view(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE6, 0x5C, 0x00));
        view.setMinimumHeight(120);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        return view;
    }

    /** Runs each step on the main thread, in order. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }
}
