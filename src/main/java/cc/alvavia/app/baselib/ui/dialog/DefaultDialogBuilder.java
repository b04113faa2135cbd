/*
 * Extends the platform AlertDialog.Builder to produce dialogs from a shared root layout that holds
 * a content container and two buttons. Callers pick a layout type with setDialogType, store a
 * title, a message and an optional state icon, and wire the buttons. Nothing type-specific is
 * inflated until create(). create() inflates the type's layout into the container, builds the
 * dialog, and only then writes the stored texts and icon into the inflated views. Button callbacks
 * get the built dialog through the mDialog field, and a null listener falls back to this class's
 * onClick, which just dismisses.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.ContentLoadingProgressBar;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.widget.ClearEditText;

public class DefaultDialogBuilder extends AlertDialog.Builder implements View.OnClickListener {

    private FrameLayout mContentContainer;
    private Button mButton01;
    private Button mButton02;

    private ImageView ivState;
    private TextView mTitle;

    private TextView mMessage;

    /**
     * This is assigned only in create(). Button callbacks read it at click time, so they get the
     * built dialog, and onClick does nothing before create() has run.
     */
    private AlertDialog mDialog;
    /**
     * The title-only layout is used when setDialogType is never called.
     */
    private String currentDialogType = "TITLE_ONLY";

    public static final String DIALOG_TYPE_PROGRESS = "PROGRESS";
    public static final String DIALOG_TYPE_PROGRESS_HORIZONTAL = "PROGRESS_HORIZONTAL";
    public static final String DIALOG_TYPE_TITLE_ONLY = "TITLE_ONLY";
    public static final String DIALOG_TYPE_TITLE_AND_MESSAGE = "TITLE_AND_MESSAGE";
    public static final String DIALOG_TYPE_INPUT_EDIT_INFO = "INPUT_EDIT_INFO";
    /**
     * For this type create() inflates nothing, so callers add their own views to
     * getContentContainer() before calling create().
     */
    public static final String DIALOG_TYPE_CUSTOMIZED_VIEW = "PROGRESS_CUSTOMIZED_VIEW";

    /**
     * The stored texts default to empty, and null input is replaced by empty, so create() never
     * sets null text.
     */
    private CharSequence titleCS = "";
    private CharSequence messageCS = "";
    /**
     * A value of -1 means no icon. create() shows the success icon for 1 and the warning icon for
     * any other positive value.
     */
    private int operateState = -1;
    private EditText ecInput;

    public static final int DIALOG_OPERATE_STATE_SUCCESS = 1;
    public static final int DIALOG_OPERATE_STATE_WARM = 2;

    public DefaultDialogBuilder(@NonNull Context context) {
        super(context);
        init();
    }

    public DefaultDialogBuilder(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // The root layout is inflated and attached with setView once per builder, so the buttons
        // and the container exist before any setter runs.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.base_layout_dialog_root, null);
        mContentContainer = contentView.findViewById(R.id.content_container);
        mButton01 = contentView.findViewById(R.id.dialog_button01);
        mButton02 = contentView.findViewById(R.id.dialog_button02);
        setView(contentView);
    }

    public DefaultDialogBuilder setCustomizedPositiveButton(@Nullable OnCustomizedClickListener customizedClickListener) {
        return setCustomizedPositiveButton(-1, customizedClickListener);
    }

    public DefaultDialogBuilder setCustomizedPositiveButton(@StringRes int text, @Nullable final OnCustomizedClickListener customizedClickListener) {
        int titleRes = text;
        // -1 is the marker for the default text. For example,
        // setCustomizedPositiveButton(listener) passes -1 and the button gets btn_text_confirm.
        if (text == -1) {
            titleRes = R.string.btn_text_confirm;
        }
        // Button 2 is made visible only here; without this call it keeps whatever visibility the
        // root layout gives it.
        mButton02.setVisibility(View.VISIBLE);
        mButton02.setText(titleRes);
        // A null listener falls back to onClick, which dismisses the dialog. Otherwise the wrapper
        // forwards the view and the built dialog, and the listener must dismiss the dialog itself
        // if it wants it closed.
        mButton02.setOnClickListener(customizedClickListener == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizedClickListener.onClick(v, mDialog);
            }
        });
        return this;
    }

    public DefaultDialogBuilder setCustomizedNegativeButton(@Nullable OnCustomizedClickListener customizedClickListener) {
        return setCustomizedNegativeButton(-1, customizedClickListener);
    }

    public DefaultDialogBuilder setCustomizedNegativeButton(@StringRes int text, @Nullable final OnCustomizedClickListener customizedClickListener) {
        int titleRes = text;
        // The same -1 marker applies here, mapped to btn_text_cancel for button 1.
        if (text == -1) {
            titleRes = R.string.btn_text_cancel;
        }

        mButton01.setVisibility(View.VISIBLE);
        mButton01.setText(titleRes);
        mButton01.setOnClickListener(customizedClickListener == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizedClickListener.onClick(v, mDialog);
            }
        });
        return this;
    }

    public DefaultDialogBuilder setCustomizedButtons(@Nullable OnCustomizedClickListener customizedClickListener, @Nullable OnCustomizedClickListener customizedClickListener2) {
        return setCustomizedButtons(-1, -1, customizedClickListener, customizedClickListener2);
    }

    /**
     * Sets both buttons at once. Button 1 is the negative side and button 2 is the positive side,
     * and each has its own -1 default and null-listener fallback.
     */
    public DefaultDialogBuilder setCustomizedButtons(@StringRes int negativeText, @StringRes int postiveText, @Nullable final OnCustomizedClickListener customizedClickListener01, @Nullable final OnCustomizedClickListener customizedClickListener02) {
        int titleRes01 = negativeText;
        int titleRes02 = postiveText;
        if (titleRes01 == -1) {
            titleRes01 = R.string.btn_text_cancel;
        }
        if (titleRes02 == -1) {
            titleRes02 = R.string.btn_text_confirm;
        }

        mButton01.setVisibility(View.VISIBLE);
        mButton02.setVisibility(View.VISIBLE);
        mButton01.setText(titleRes01);
        mButton02.setText(titleRes02);
        mButton01.setOnClickListener(customizedClickListener01 == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizedClickListener01.onClick(v, mDialog);
            }
        });
        mButton02.setOnClickListener(customizedClickListener02 == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizedClickListener02.onClick(v, mDialog);
            }
        });
        return this;
    }

    /**
     * In this String overload the texts are used exactly as given; there is no default
     * replacement.
     */
    public DefaultDialogBuilder setCustomizedButtons(String negativeText, String postiveText, @Nullable final OnCustomizedClickListener customizedClickListener01, @Nullable final OnCustomizedClickListener customizedClickListener02) {
        mButton01.setVisibility(View.VISIBLE);
        mButton02.setVisibility(View.VISIBLE);
        mButton01.setText(negativeText);
        mButton02.setText(postiveText);
        mButton01.setOnClickListener(customizedClickListener01 == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizedClickListener01.onClick(v, mDialog);
            }
        });
        mButton02.setOnClickListener(customizedClickListener02 == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizedClickListener02.onClick(v, mDialog);
            }
        });
        return this;
    }

    @Override
    public DefaultDialogBuilder setTitle(@StringRes int titleId) {
        // getText keeps any styling in the resource string. Only the stored text changes here; it
        // is applied in create().
        setTitle(getContext().getText(titleId));
        return this;
    }

    @Override
    public DefaultDialogBuilder setTitle(@Nullable CharSequence title) {
        titleCS = title == null ? "" : title;
        return this;
    }

    @Override
    public DefaultDialogBuilder setMessage(@StringRes int messageId) {
        this.setMessage(getContext().getText(messageId));
        return this;
    }

    @Override
    public DefaultDialogBuilder setMessage(@Nullable CharSequence message) {
        // Like the title, the message is only stored here. It is applied in create(), and only for
        // the title-and-message type.
        messageCS = message == null ? "" : message;
        return this;
    }

    public DefaultDialogBuilder setMessageColor(@ColorRes int id) {
        // mMessage exists only after create() with the title-and-message type, so calling this
        // before then changes nothing.
        if (mMessage != null)
            mMessage.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    public DefaultDialogBuilder setOperateState(int state) {
        operateState = state;
        return this;
    }

    @Override
    public DefaultDialogBuilder setCancelable(boolean cancelable) {
        // Overridden so that chained calls return this type and can keep using the custom setters.
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Default handler for buttons set with a null listener. It closes the dialog only if the
        // dialog has been built and is showing.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public AlertDialog create() {
        // The type-specific views are inflated before super.create(), so they are already inside
        // the view the dialog is built from.
        buildView();
        mDialog = super.create();
        // Texts are applied by type: the input type gets only the title, and the progress and
        // customized types get no text.
        if (currentDialogType.equals(DIALOG_TYPE_TITLE_ONLY)) {
            mTitle.setText(titleCS);
        } else if (currentDialogType.equals(DIALOG_TYPE_TITLE_AND_MESSAGE)) {
            mTitle.setText(titleCS);
            mMessage.setText(messageCS);
        } else if (currentDialogType.equals(DIALOG_TYPE_INPUT_EDIT_INFO)) {
            mTitle.setText(titleCS);
        }

        // ivState is looked up only for the two title types. For example, with TITLE_AND_MESSAGE
        // and setOperateState(2), the warning icon is shown; with the default -1, the icon is left
        // untouched.
        if (ivState != null) {
            if (operateState > 0) {
                if (operateState == DIALOG_OPERATE_STATE_SUCCESS) {
                    ivState.setImageResource(R.mipmap.ic_success);
                    ivState.setVisibility(View.VISIBLE);
                } else {
                    ivState.setImageResource(R.mipmap.ic_warn);
                    ivState.setVisibility(View.VISIBLE);
                }
            }
        }

        return mDialog;
    }

    public DefaultDialogBuilder setDialogType(String dialogType) {
        currentDialogType = dialogType;
        return this;
    }

    private void buildView() {
        // The type string decides which child layout goes into the container and which view fields
        // are filled. Fields belonging to other types stay null.
        switch (currentDialogType) {
            case DIALOG_TYPE_PROGRESS: {
                LayoutInflater.from(getContext()).inflate(R.layout.base_layout_dialog_progress, mContentContainer, true);
                ContentLoadingProgressBar progressBar = mContentContainer.findViewById(R.id.dialog_loading_progress_bar);
                // Tints the spinner's indeterminate drawable with the primary color using MULTIPLY
                // mode.
                progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                break;
            }
            case DIALOG_TYPE_PROGRESS_HORIZONTAL: {

                LayoutInflater.from(getContext()).inflate(R.layout.base_layout_dialog_progress_horizontal, mContentContainer, true);
                break;
            }
            case DIALOG_TYPE_TITLE_ONLY: {
                LayoutInflater.from(getContext()).inflate(R.layout.base_layout_dialog_title, mContentContainer, true);
                mTitle = mContentContainer.findViewById(R.id.dialog_title_only_title);
                ivState = mContentContainer.findViewById(R.id.ivState);
                break;
            }
            case DIALOG_TYPE_TITLE_AND_MESSAGE: {
                LayoutInflater.from(getContext()).inflate(R.layout.base_layout_dialog_title_and_message, mContentContainer, true);
                ivState = mContentContainer.findViewById(R.id.ivState);
                mTitle = mContentContainer.findViewById(R.id.dialog_title);
                mMessage = mContentContainer.findViewById(R.id.dialog_message);
                break;
            }
            case DIALOG_TYPE_INPUT_EDIT_INFO: {
                LayoutInflater.from(getContext()).inflate(R.layout.base_layout_dialog_input_edit_info, mContentContainer, true);
                mTitle = mContentContainer.findViewById(R.id.dialog_title);
                ecInput = mContentContainer.findViewById(R.id.ecInput);
                break;
            }
            case DIALOG_TYPE_CUSTOMIZED_VIEW: {
                break;
            }
            default: {
                // Any type string that is not one of the constants makes create() fail here,
                // before the dialog is built.
                throw new IllegalArgumentException("unknown dialog type");
            }
        }
    }


    /**
     * Receives the clicked view and the dialog built by create(). Dismissing the dialog is left to
     * the implementer.
     */
    public interface OnCustomizedClickListener {
        void onClick(View v, AlertDialog dialog);
    }

    /**
     * This is non-null only after create() with the input type, or after setEcInput.
     */
    public EditText getEcInput() {
        return ecInput;
    }

    public void setEcInput(ClearEditText ecInput) {
        this.ecInput = ecInput;
    }

    public TextView getmButton01() {
        return mButton01;
    }

    public TextView getmButton02() {
        return mButton02;
    }

    /**
     * The container is available right after construction, so callers can add their own views
     * before create() or look up inflated ones after it.
     */
    public FrameLayout getContentContainer() {
        return mContentContainer;
    }
}
