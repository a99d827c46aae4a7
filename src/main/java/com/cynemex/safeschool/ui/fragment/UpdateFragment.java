/*
 * Shows a non-cancelable dialog offering an app update. The string given to newInstance is stored
 * in the arguments as "log", read back in onViewCreated and opened in a browser when the user
 * confirms while a network is connected. Cancel dismisses and sets App.isUpdate. The browser is
 * started from the Activity set through setActivity, so that must be called before OK is pressed.
 */
package com.cynemex.safeschool.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;

public class UpdateFragment extends DialogFragment {
    private TextView tvVersion;
    private TextView tvSize;
    private TextView tvContent;

    private TextView tvCancel;
    private TextView tvOK;
    String upLog = null;
    Activity mActivity ;

    public static UpdateFragment newInstance(String log) {
        Bundle args = new Bundle();
        args.putString("log", log);
        UpdateFragment frag = new UpdateFragment();
        frag.setArguments(args);
        // Back and outside taps cannot close it. Only the two buttons dismiss it.
        frag.setCancelable(false);
        return frag;
    }

    public void setActivity(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the dialog's title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // upLog is the address that OK later opens.
        upLog = args.getString("log");

        // init view
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOK = (TextView) view.findViewById(R.id.tv_ok);


        // fill view with info
        setContent();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // App.isUpdate is set only on this path, not after OK.
                App.isUpdate = true;
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Connectivity is checked through getActivity(), but the browser is launched with
                // mActivity.
                if (isNetworkAvailable(getActivity()))
                    openBrowser(mActivity,upLog);
                else
                    Toast.makeText(getActivity(), "网络连接失败，请连接后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setContent() {
        tvContent.setText("有新版发布，是否更新？");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    public static void openBrowser(Context mContext, String url) {
        // A VIEW intent with the parsed URI lets the system pick a handler. If none exists,
        // startActivity throws ActivityNotFoundException.
        Intent intent=new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url=Uri.parse(url);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }
}
