/*
 * Runs a bottom popup that lets the user pick a location level by level (campus, building, floor,
 * room) from a place tree cached as JSON in MMKV under "school_place_tree". One shared instance
 * holds the chosen sids, the composed label and the popup's views. showPlaceDialog resets that
 * state, parses the tree, builds the popup and shows it. Each list tap records one level and
 * either loads that item's children into the same RecyclerView or, at a leaf, finishes through
 * getSelectData, which reports a PlaceSelectInfo to the listener, clears state and dismisses.
 * getDefaultPlace uses the same fields to return the first entry at each level without any UI.
 */
package com.cynemex.safeschool.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.PlaceSelectInfo;
import com.cynemex.safeschool.entity.SchoolPlaceInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnPlaceSelectedListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class PlaceUtilNew {
    /**
     * Single instance returned by getInstance; every selection field below lives on it, so the
     * popup and getDefaultPlace read and write the same state.
     */
    private static PlaceUtilNew instance;
    Activity mActivity;
    OnPlaceSelectedListener<PlaceSelectInfo> callback;
    //选择器
    private TextView textPlaceArea;
    private TextView textPlaceBuild;
    private TextView textPlaceFloor;
    private TextView textPlaceRoom;
    private RecyclerView mRecyclerView;

    private PlaceSelectAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Which level the list currently shows, and so which level a tap records; list taps advance it
     * from 1 to 4, and header taps set it back to the level below the tapped header.
     */
    private int recyclerType = 1;//1.园区 2.建筑 3.楼层 4.房间


    /**
     * Each list holds the children of the item chosen at the level above; campusList is the tree
     * root's children and may be set to null when no tree parses, and the header clicks search
     * these lists by sid to reload a level.
     */
    private List<SchoolPlaceInfo> campusList = new ArrayList<>();//下一级列表
    private List<SchoolPlaceInfo> buildingList = new ArrayList<>();//下一级列表
    private List<SchoolPlaceInfo> floorList = new ArrayList<>();//下一级列表
    private List<SchoolPlaceInfo> houseNumberList = new ArrayList<>();//下一级列表


    //已选择
    private int place = 0;
    /**
     * Chosen sids per level, with 0 meaning not chosen; getSelectData appends a level's header
     * text only when that level's sid is non-zero.
     */
    private int build_sid = 0;
    private int floor_sid = 0;
    private int room_sid = 0;
    /**
     * Built by concatenating level names with no separator, e.g. campus "A" then building "B"
     * gives "AB".
     */
    private String placeString = "";

    private PlaceUtilNew() {
    }

    public static PlaceUtilNew getInstance() {
        if (instance == null) {
            instance = new PlaceUtilNew();
        }
        return instance;
    }

    /**
     * 开启选择器
     *
     * @param mActivity
     */
    public void showPlaceDialog(final Activity mActivity, View view, final OnPlaceSelectedListener<PlaceSelectInfo> callback) {
        // Stored on the instance because the adapter callback, initRecyclerData and
        // setPlaceLevelStyle read mActivity rather than a parameter.
        this.mActivity = mActivity;
        this.callback = callback;
        // Also nulls adapter, so initRecyclerData builds a fresh adapter bound to the new popup's
        // RecyclerView.
        reSetPlace();
        // If the cached tree does not parse to an object, campusList becomes null and the else
        // branch shows a toast instead of a popup.
        SchoolPlaceInfo placeTree = JSON.parseObject(MMKV.defaultMMKV().getString("school_place_tree", ""), SchoolPlaceInfo.class);
        campusList = placeTree == null ? null : placeTree.getChildren();

        if (campusList != null && campusList.size() > 0) {
            initPlaceDialog(mActivity, callback);
            // initPlaceDialog must run first because it creates popupWindow; afterwards the
            // activity window is dimmed to 0.6, and the popup's dismiss listener sets it back to
            // 1.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            //添加弹窗背景
            setBackgroundAlpha(mActivity, 0.6f, 0.6f);
        } else {
            ToastUtil.showShort(mActivity, "没有位置信息");
        }
    }

    /**
     * Takes the first child at each level and stops at the first level whose list is null or
     * empty, leaving 0 for the levels not reached; e.g. campus "A" whose only building "B" has no
     * floors gives sids (A, B, 0, 0) and label "AB".
     */
    public PlaceSelectInfo getDefaultPlace(final Activity mActivity) {
        // The caller's activity is used only for the toast; the previous one is put back at the
        // end so an open popup keeps its own activity.
        Activity previousActivity = this.mActivity;
        this.mActivity = mActivity;
        // Clears the shared sids and label, and the lists below are overwritten, so the result
        // does not depend on earlier selections.
        reSetPlace();
        //默认的初始化，为所有列表的第一个
        SchoolPlaceInfo placeTree = JSON.parseObject(MMKV.defaultMMKV().getString("school_place_tree", ""), SchoolPlaceInfo.class);
        campusList = placeTree == null ? null : placeTree.getChildren();

        if (campusList != null && campusList.size() > 0) {
            placeString = campusList.get(0).getName();
            place = campusList.get(0).getSid();
            //建筑
            buildingList = campusList.get(0).getChildren();
            if (buildingList != null && buildingList.size() > 0) {
                placeString += buildingList.get(0).getName();
                build_sid = buildingList.get(0).getSid();
                //楼层
                floorList = buildingList.get(0).getChildren();
                if (floorList != null && floorList.size() > 0) {
                    placeString += floorList.get(0).getName();
                    floor_sid = floorList.get(0).getSid();
                    //房间
                    houseNumberList = floorList.get(0).getChildren();
                    if (houseNumberList != null && houseNumberList.size() > 0) {
                        placeString += houseNumberList.get(0).getName();
                        room_sid = houseNumberList.get(0).getSid();
                    }
                }
            }
        } else {
            ToastUtil.showShort(mActivity, "没有位置信息");
        }
        this.mActivity = previousActivity;
        return new PlaceSelectInfo(place, build_sid, floor_sid, room_sid, placeString);
    }

    /**
     * Inflates the popup layout, wires the header texts and both buttons, sizes the popup, then
     * fills the list with campusList at level 1.
     */
    private void initPlaceDialog(final Activity mActivity, final OnPlaceSelectedListener<PlaceSelectInfo> callback) {
        this.callback = callback;
        placeString = "";
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_place_select, null);
        mRecyclerView = view.findViewById(R.id.recycler_place_select);
        textPlaceArea = view.findViewById(R.id.text_place_area);
        textPlaceBuild = view.findViewById(R.id.text_place_build);
        textPlaceFloor = view.findViewById(R.id.text_place_floor);
        textPlaceRoom = view.findViewById(R.id.text_place_room);
        // Goes back to the building list of the chosen campus: lower sids are cleared, the label
        // is cut back to the campus text, and the campus is found again in campusList by sid. It
        // does nothing before a campus is chosen.
        textPlaceArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (place == 0) return;
                recyclerType = 2;
                //重置楼栋，楼层，房间
                build_sid = 0;
                floor_sid = 0;
                room_sid = 0;
                placeString = textPlaceArea.getText().toString();
                SchoolPlaceInfo info = getCurrAreaList(place);
                if (info != null) {
                    setSubPlace(view, info);
                } else {
                    ToastUtil.showShort(mActivity, "位置信息异常");
                }
            }
        });
        // Goes back to the floor list of the chosen building; build_sid is kept, floor and room
        // are cleared. Before a building is chosen build_sid is 0, so the lookup finds nothing
        // unless an entry has sid 0, and the toast is shown.
        textPlaceBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerType = 3;
                //重置楼层，房间
                floor_sid = 0;
                room_sid = 0;
                placeString = textPlaceArea.getText().toString() + textPlaceBuild.getText().toString();
                SchoolPlaceInfo info = getCurrBuildList(build_sid);
                if (info != null) {
                    setSubPlace(view, info);
                } else {
                    ToastUtil.showShort(mActivity, "位置信息异常");
                }
            }
        });
        // Goes back to the room list of the chosen floor; only room_sid is cleared, and the label
        // keeps campus, building and floor text.
        textPlaceFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerType = 4;
                //重置房间
                room_sid = 0;
                placeString = textPlaceArea.getText().toString() + textPlaceBuild.getText().toString() + textPlaceFloor.getText().toString();
                SchoolPlaceInfo info = getCurrFloorList(floor_sid);
                if (info != null) {
                    setSubPlace(view, info);
                } else {
                    ToastUtil.showShort(mActivity, "位置信息异常");
                }
            }
        });
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        // 90% of the display width in pixels, e.g. 1080 gives 972; the height wraps the content.
        int width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        popupWindow = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Captured so the dismiss listener can tell whether popupWindow still refers to this
        // popup; if a later showPlaceDialog has replaced it, the newer popup's references are left
        // alone.
        final PopupWindow shownPopup = popupWindow;
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha and dim amount whichever path dismissed the popup.
                setBackgroundAlpha(mActivity, 1f, 1f);
                if (popupWindow == shownPopup) {
                    releasePlaceDialog();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // dismiss runs the listener first, which releases the views; reSetPlace then
                // touches only the sid, label and adapter fields.
                reSetPlace();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectData(v);
            }
        });

        //园区列表，最外层
        textPlaceArea.setText("请选择");
        // Starts at level 1 with the campus header showing a prompt; recyclerType is set before
        // initRecyclerData because it styles the headers from it.
        recyclerType = 1;
        initRecyclerData(campusList);
    }

    /**
     * Returns the first entry in floorList whose sid matches, or null if none does; the two
     * lookups below work the same way on buildingList and campusList.
     */
    private SchoolPlaceInfo getCurrFloorList(int floor_sid) {
        for (SchoolPlaceInfo info : floorList) {
            if (floor_sid == info.getSid()) {
                return info;
            }
        }
        return null;
    }

    private SchoolPlaceInfo getCurrBuildList(int build_sid) {
        for (SchoolPlaceInfo info : buildingList) {
            if (build_sid == info.getSid()) {
                return info;
            }
        }
        return null;
    }

    private SchoolPlaceInfo getCurrAreaList(int place) {
        for (SchoolPlaceInfo info : campusList) {
            if (place == info.getSid()) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取选择内容
     */
    private void getSelectData(View view) {
        // Rebuilds the label from the header texts of the chosen levels; when no campus is chosen
        // it starts from whatever placeString already holds.
        if (place != 0) {
            placeString = textPlaceArea.getText().toString();
        }
        if (build_sid != 0) {
            placeString += textPlaceBuild.getText().toString();
        }
        if (floor_sid != 0) {
            placeString += textPlaceFloor.getText().toString();
        }
        if (room_sid != 0) {
            placeString += textPlaceRoom.getText().toString();
        }
        // Sids of levels that were not chosen stay 0 in the result, e.g. a campus with no
        // buildings gives (campus sid, 0, 0, 0).
        PlaceSelectInfo placeSelectInfo = new PlaceSelectInfo(place, build_sid, floor_sid, room_sid, placeString);
        LogUtil.e("选中地址:" + JSON.toJSONString(placeSelectInfo));
        if (callback != null) {
            callback.onPlaceSelected(view, placeSelectInfo);
        }
        // State is cleared before dismissing; the dismiss listener restores the window alpha and
        // drops the popup's references.
        reSetPlace();
        popupWindow.dismiss();
    }

    /**
     * Runs only from the dismiss listener of the popup that is still current, dropping the
     * activity, listener and view references held by the shared instance.
     */
    private void releasePlaceDialog() {
        mActivity = null;
        callback = null;
        textPlaceArea = null;
        textPlaceBuild = null;
        textPlaceFloor = null;
        textPlaceRoom = null;
        mRecyclerView = null;
        adapter = null;
        popupWindow = null;
    }

    /**
     * Clears the selection and the adapter but leaves the level lists, recyclerType and views
     * untouched.
     */
    private void reSetPlace() {
        placeString = "";
        place = 0;
        build_sid = 0;
        floor_sid = 0;
        room_sid = 0;
        adapter = null;
    }


    /**
     * On first use it creates the adapter for the current RecyclerView, routing taps by
     * recyclerType; later calls only swap the data. More than 5 items caps the list at 200dp, e.g.
     * 6 rooms get a fixed 200dp scrolling area, while 5 wrap their content.
     */
    private void initRecyclerData(List<SchoolPlaceInfo> list) {
        // Styles the headers for the current recyclerType, so callers must set recyclerType before
        // calling.
        setPlaceLevelStyle();
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, RecyclerView.VERTICAL));
            adapter = new PlaceSelectAdapter(mActivity, new ItemClickCallback<SchoolPlaceInfo>() {
                @Override
                public void onClick(View view, SchoolPlaceInfo data) {
                    // Each level stores the tapped item's name and sid, moves recyclerType down
                    // one level, keeps the children for header navigation, then shows them or
                    // finishes if there are none.
                    if (recyclerType == 1) {//园区
                        textPlaceArea.setText(data.getName());
                        place = data.getSid();
                        recyclerType = 2;
                        buildingList = data.getChildren();
                        setSubPlace(view, data);
                    } else if (recyclerType == 2) {
                        textPlaceBuild.setText(data.getName());
                        build_sid = data.getSid();
                        recyclerType = 3;
                        floorList = data.getChildren();
                        setSubPlace(view, data);
                    } else if (recyclerType == 3) {
                        textPlaceFloor.setText(data.getName());
                        floor_sid = data.getSid();
                        recyclerType = 4;
                        houseNumberList = data.getChildren();
                        setSubPlace(view, data);
                    } else if (recyclerType == 4) {
                        textPlaceRoom.setText(data.getName());
                        room_sid = data.getSid();
                        getSelectData(view);
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
        // The list must be non-null: campusList is checked non-empty in showPlaceDialog, and
        // setSubPlace passes only non-empty children.
        adapter.setDataList(list);
        // The cast relies on the RecyclerView's parent in popup_place_select being a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if (list.size() > 5) {
            params.height = DpUtil.dp2px(mActivity, 200);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * 设置一下一级位置
     *
     * @param view
     * @param data
     */
    private void setSubPlace(View view, SchoolPlaceInfo data) {
        // A leaf at any level ends the selection at once, e.g. a building with no floors reports
        // campus and building sids with floor and room 0.
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            initRecyclerData(data.getChildren());
        } else {
            getSelectData(view);
        }
    }


    /**
     * Resets every header to the normal colour, then highlights the most recent choice (for type
     * 1, the prompt) and hides the headers below it; textPlaceRoom is never made visible here.
     */
    private void setPlaceLevelStyle() {
        textPlaceArea.setTextColor(mActivity.getResources().getColor(R.color.text_color));
        textPlaceBuild.setTextColor(mActivity.getResources().getColor(R.color.text_color));
        textPlaceFloor.setTextColor(mActivity.getResources().getColor(R.color.text_color));
        textPlaceRoom.setTextColor(mActivity.getResources().getColor(R.color.text_color));
        if (recyclerType == 1 || recyclerType == 2) {
            textPlaceArea.setTextColor(mActivity.getResources().getColor(R.color.color_place_select_level));
            textPlaceArea.setVisibility(View.VISIBLE);
            textPlaceBuild.setVisibility(View.GONE);
            textPlaceFloor.setVisibility(View.GONE);
            textPlaceRoom.setVisibility(View.GONE);
        } else if (recyclerType == 3) {
            textPlaceBuild.setTextColor(mActivity.getResources().getColor(R.color.color_place_select_level));
            textPlaceBuild.setVisibility(View.VISIBLE);
            textPlaceFloor.setVisibility(View.GONE);
            textPlaceRoom.setVisibility(View.GONE);
        } else if (recyclerType == 4) {
            textPlaceFloor.setTextColor(mActivity.getResources().getColor(R.color.color_place_select_level));
            textPlaceBuild.setVisibility(View.VISIBLE);
            textPlaceFloor.setVisibility(View.VISIBLE);
            textPlaceRoom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private static void setBackgroundAlpha(Activity mContext, float bgAlpha, float amount) {
        // Changes the activity window rather than the popup: alpha fades the whole window, and
        // with FLAG_DIM_BEHIND the dimAmount darkens what is behind it; the flag is added on
        // restore too.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        lp.dimAmount = amount;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
