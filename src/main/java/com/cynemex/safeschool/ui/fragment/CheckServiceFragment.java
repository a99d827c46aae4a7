/*
 * Untitled dialog that lets the user pick the server address. It reads the list of servers from
 * the asset ip.json and adds a cancel entry at the end. Choosing an entry that has a URL saves it
 * in MMKV under "BASEURL" and also sets Api.BASE_URL for the running process. An entry with no URL
 * named "自定义" opens SettingActivity instead. Every choice closes the dialog. setActivity must be
 * called before the view is created, because mActivity is used for the layout manager and to start
 * SettingActivity.
 */
package com.cynemex.safeschool.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.adapter.RecycAdapte;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.Domain;
import com.cynemex.safeschool.ui.SettingActivity;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CheckServiceFragment extends DialogFragment {
    Activity mActivity;
    private RecyclerView serviceip;
    private RecycAdapte adapte;
    private ArrayList<ArrayMap<String, String>> ips=new ArrayList<>( );
    Domain domain;
    public static CheckServiceFragment newInstance() {
        Bundle args = new Bundle();
        CheckServiceFragment fragment = new CheckServiceFragment();
        fragment.setArguments(args);
        // With cancel disabled, back and outside touches do nothing; only picking a list entry
        // closes the dialog.
        fragment.setCancelable(false);
        return fragment;
    }
    public  void setActivity(Activity activity){
        this.mActivity=activity;
    }

    public CheckServiceFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view= inflater.inflate(R.layout.check_service_dialog, container, false);
       return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<Domain>domains=JSON.parseArray(getStringFromAssets("ip.json"),Domain.class);
       // The cancel entry has no URL and its name is not "自定义", so choosing it only reaches the
       // dismiss call.
       Domain custom=new Domain();
        custom.setName("取消");
       domains.add(custom);
        serviceip=view.findViewById(R.id.check_service);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        serviceip.setLayoutManager(linearLayoutManager);
        adapte=new RecycAdapte(domains);

        adapte.setItemClick(new RecycAdapte.ItemClick() {
            @Override
            public void onIpSelectClick(int position) {
                domain=domains.get(position);
                // Entries with a URL switch the server. Entries without one change nothing and at
                // most open the settings screen.
                if (!TextUtils.isEmpty(domain.getUrl())){
                    MMKV.defaultMMKV().putString("BASEURL",domain.getUrl());
                    Api.BASE_URL=domain.getUrl();
                }else {
                    if (domain.getName().equals("自定义"))
                    ActivityIntent.startAction(mActivity, SettingActivity.class);
                }
                CheckServiceFragment.this.dismiss();
            }
        });
        serviceip.setAdapter(adapte);
    }

    /**
     * Returns true only when an active network exists and reports being connected; a device with
     * no active network returns false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
    /**
     * Joins the asset's lines with their line breaks removed, for example "[" and "{...}]" become
     * "[{...}]". If opening or reading fails, it prints the stack trace and returns an empty
     * string. The readers are closed by try-with-resources on both the success and failure paths.
     */
    public String getStringFromAssets(String fileName){
        try (InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) );
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            String Result="";
            while((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
