/*
 * The constructor builds all of the dialog: its title, its layout and both button listeners are in
 * place before it is shown. setText can fill the field in beforehand.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garlevan.textonphotos.R;

/**
 * Asks for a text; done hands it to the listener, cancel drops it.
 */
public class AddTextDialog extends Dialog {
    public interface AddTextDialogListener {
        void onTextConfirmed(String text);
    }

    public final AddTextDialogListener listener;
    public final EditText editText;

    public AddTextDialog(Context context, AddTextDialogListener listener) {
        super(context);
        this.listener = listener;
        setTitle(R.string.add_text);
        setContentView(R.layout.dialog_add_text);
        editText = findViewById(R.id.add_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done closes the dialog first and then passes on whatever was typed, an empty
                // string included.
                dismiss();
                AddTextDialog.this.listener.onTextConfirmed(editText.getText().toString());
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, so the listener is not called.
                dismiss();
            }
        });
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor at the end of the text: after setText("Hello") it sits at 5.
        editText.setSelection(editText.length());
    }
}
