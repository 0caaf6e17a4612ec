package testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.sdk.core.impl.auth.qq.QQHandler;

/** The game's first activity, as a game writes it: it starts the SDK and hands activity results to QQ. */
public class GameActivity extends Activity {
    public FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after the framework's own handling. Without it, the handler never sees a login's
        // activity result.
        QQHandler.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
