/*
 * Static helpers that build the SDK's dialogs in code: a short toast, string resources found by
 * name, plain fields and buttons, and a vertical form that stacks them.
 */
package com.evretro.official.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class UiUtil {

    public static void xwToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The text of the string resource with this name.
     */
    public static String getString(Context context, String name) {
        // The name becomes an id through ResourcesUtil; an unknown name gives id 0, for which
        // Context.getString throws Resources.NotFoundException.
        return context.getString(ResourcesUtil.getInstance(context).getString(name));
    }

    public static EditText field(Context context, String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        return field;
    }

    public static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }

    /**
     * The views one under another, padded, as the SDK's dialogs show them.
     */
    public static LinearLayout form(Context context, View... views) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Values are pixels, not dp: 40 left and right, 20 top and bottom.
        layout.setPadding(40, 20, 40, 20);
        for (View view : views) {
            // Views are added in argument order, so the first argument is shown on top.
            layout.addView(view);
        }
        return layout;
    }
}
