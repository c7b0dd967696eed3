// Stand-in for the obfuscated name c.b_2 of androidx.activity.contextaware.OnContextAvailableListener
// (a = onContextAvailable), kept a subtype of the real listener so ComponentActivity takes it.
package c;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
