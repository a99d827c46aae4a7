/*
 * Shows a bottom popup with up to four cascading wheel pickers (campus, building, floor, room),
 * fed from a place tree stored as JSON in MMKV under "school_place_tree", and reports the chosen
 * sids with their names joined into one string. Both public methods parse the tree, zero the four
 * ids and call initPlaceDialog, which fills the first wheel and cascades first-entry defaults down
 * through setBuildingSelect, setFloorSelect and setRoomSelect. Each wheel's selection listener
 * refills the lists below it and re-runs the cascade from that level. The ids, lists, wheels and
 * popup are fields of one shared instance, so each call overwrites the state of the previous
 * dialog. getDefaultPlace builds the popup without showing it, only to read the first entry at
 * every level.
 */
package com.cynemex.safeschool.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.PlaceSelectInfo;
import com.cynemex.safeschool.entity.SchoolPlaceInfo;
import com.cynemex.safeschool.interfaces.OnPlaceSelectedListener;
import com.cynemex.safeschool.ui.adapter.WheelAdapter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址工具类
 */
public class PlaceUtil {


    /**
     * Created on the first getInstance call and reused after that, so every field below outlives a
     * single dialog.
     */
    private static PlaceUtil instance;

    private PlaceUtil() {
    }

    public static PlaceUtil getInstance() {
        if (instance == null) {
            instance = new PlaceUtil();
        }
        return instance;
    }

    /**
     * Replaced by each initPlaceDialog call; the cancel and OK handlers dismiss whichever popup
     * was built last.
     */
    private PopupWindow popupWindow;

    /**
     * Reassigned from the parsed tree on each public call and may become null. The three lists
     * below are instead cleared and refilled in place by the cascade methods.
     */
    private List<SchoolPlaceInfo> campusList = new ArrayList<>();
    private List<SchoolPlaceInfo> buildingList = new ArrayList<>();
    private List<SchoolPlaceInfo> floorList = new ArrayList<>();
    private List<SchoolPlaceInfo> houseNumberList = new ArrayList<>();

    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;
    private WheelView wheelView4;

    /**
     * Sids of the current pick per level, where 0 means nothing was picked at that level. A level
     * whose list is empty keeps 0, because only non-empty lists assign an id.
     */
    private int place = 0;
    private int build_sid = 0;
    private int floor_sid = 0;
    private int room_sid = 0;
    private String placeString = "";

    Activity mActivity;

    public void showPlaceDialog(Activity activity, View view, OnPlaceSelectedListener<PlaceSelectInfo> listener) {
        mActivity = activity;
        // placeInfo may be null when nothing usable is stored; campusList then becomes null and
        // the toast branch returns before any view is built.
        SchoolPlaceInfo placeInfo = JSON.parseObject(MMKV.defaultMMKV().getString("school_place_tree", ""),SchoolPlaceInfo.class);
        campusList = placeInfo == null ? null : placeInfo.getChildren();
        if (campusList == null || campusList.size() <= 0) {
            ToastUtil.showShort(activity, "没有位置信息");
            return;
        }
        // Zeroing first matters because the cascade sets only the levels that have children, so
        // deeper ids would otherwise carry over from an earlier dialog.
        reSetPlace();
        initPlaceDialog(activity, listener);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 0.6 while the popup is open; the dismiss listener set in
        // initPlaceDialog restores it to 1.
        setBackgroundAlpha(activity, 0.6f, 0.6f);

    }

    /**
     * Builds the wheels with a null listener and never shows them. The cascade in initPlaceDialog
     * leaves each id at the first entry of its level. Example: campus "East" (sid 3) whose first
     * building "B1" (sid 7) has no floors gives (3, 7, 0, 0, "EastB1"). On an empty tree, neither
     * the ids nor placeString are reset on this path, so they keep the values left by the previous
     * call.
     */
    public PlaceSelectInfo getDefaultPlace(Activity activity) {
        mActivity = activity;
        SchoolPlaceInfo placeInfo = JSON.parseObject(MMKV.defaultMMKV().getString("school_place_tree", ""),SchoolPlaceInfo.class);
        campusList = placeInfo == null ? null : placeInfo.getChildren();
        if (campusList != null && campusList.size() > 0) {
            reSetPlace();
            initPlaceDialog(activity, null);
            // A name is appended only when its id is nonzero. Index 0 is used because the cascade
            // always selects the first entry at each level. An entry whose sid is 0 contributes no
            // name.
            if (place != 0) placeString = campusList.get(0).getName();
            if (build_sid != 0) placeString = placeString + buildingList.get(0).getName();
            if (floor_sid != 0) placeString = placeString + floorList.get(0).getName();
            if (room_sid != 0) placeString = placeString + houseNumberList.get(0).getName();
        } else {
            ToastUtil.showShort(activity, "没有公告位置信息");
        }

        return new PlaceSelectInfo(place, build_sid, floor_sid, room_sid, placeString);
    }

    /**
     * Precondition: campusList is non-empty, which both callers check. The method inflates a fresh
     * layout, wires every handler and ends by cascading defaults from the first campus.
     */
    private void initPlaceDialog(Activity activity, OnPlaceSelectedListener<PlaceSelectInfo> listener) {
        placeString = "";
        View pop = LayoutInflater.from(activity).inflate(R.layout.pop_wheelview, null);
        wheelView1 = pop.findViewById(R.id.wheelView1);
        wheelView2 = pop.findViewById(R.id.wheelView2);
        wheelView3 = pop.findViewById(R.id.wheelView3);
        wheelView4 = pop.findViewById(R.id.wheelView4);
        wheelView1.setTextSize(16f);
        wheelView2.setTextSize(16f);
        wheelView3.setTextSize(16f);
        wheelView4.setTextSize(16f);
        wheelView1.setLineSpacingMultiplier(2f);
        wheelView2.setLineSpacingMultiplier(2f);
        wheelView3.setLineSpacingMultiplier(2f);
        wheelView4.setLineSpacingMultiplier(2f);
        wheelView1.setCyclic(false);
        wheelView1.setAdapter(new WheelAdapter(campusList));
        // Picking a campus replaces the building list with that campus's children, then re-runs
        // the cascade, which resets the lower wheels to index 0.
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (campusList == null || campusList.size() <= 0) {
                    return;
                }
                place = campusList.get(index).getSid();
                buildingList.clear();
                buildingList.addAll(campusList.get(index).getChildren());
                setBuildingSelect();
            }
        });

        TextView btnCancel = pop.findViewById(R.id.btn_cancel);
        TextView btnOk = pop.findViewById(R.id.btn_ok);
        // The popup is 90% of the display width; for example, 1080 px gives 972 px. Its height
        // wraps its content.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(pop, (int) (width * 0.9), height);
        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置PopupWindow的背景
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true); //设置PopupWindow可触摸
        // This runs on every dismissal, whether by cancel, OK or the back key, so the dimming is
        // always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f, 1f);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Cancel leaves all four ids at 0 but does not change placeString.
                reSetPlace();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is rebuilt from the wheels' current positions rather than from the
                // ids the listeners tracked. The reset comes first so that levels with empty lists
                // report 0. Example: "East", "B1", "2F" with a floor that has no rooms gives
                // placeString "EastB12F" and room_sid 0.
                reSetPlace();
                if (campusList != null && campusList.size() > 0) {
                    placeString = campusList.get(wheelView1.getCurrentItem()).getName();
                    place = campusList.get(wheelView1.getCurrentItem()).getSid();
                }
                if (buildingList != null && buildingList.size() > 0) {
                    placeString = placeString + buildingList.get(wheelView2.getCurrentItem()).getName();
                    build_sid = buildingList.get(wheelView2.getCurrentItem()).getSid();
                }
                if (floorList != null && floorList.size() > 0) {
                    placeString = placeString + floorList.get(wheelView3.getCurrentItem()).getName();
                    floor_sid = floorList.get(wheelView3.getCurrentItem()).getSid();
                }
                if (houseNumberList != null && houseNumberList.size() > 0) {
                    placeString = placeString + houseNumberList.get(wheelView4.getCurrentItem()).getName();
                    room_sid = houseNumberList.get(wheelView4.getCurrentItem()).getSid();
                }
                PlaceSelectInfo placeSelectInfo = new PlaceSelectInfo(place, build_sid, floor_sid, room_sid, placeString);
                LogUtil.e("选中地址:" + JSON.toJSONString(placeSelectInfo));
                // The listener is null when the popup was built by getDefaultPlace.
                if (listener != null) {
                    listener.onPlaceSelected(view, placeSelectInfo);
                }
                popupWindow.dismiss();
            }
        });

        // Filling wheels 2–4 before the popup appears means the ids already hold first entries
        // even if the user never scrolls.
        place = campusList.get(0).getSid();
        buildingList.clear();
        buildingList.addAll(campusList.get(0).getChildren());
        setBuildingSelect();
    }

    private void reSetPlace() {
        place = 0;
        build_sid = 0;
        floor_sid = 0;
        room_sid = 0;
    }

    /**
     * An empty building level hides the three lower wheels. It also clears the floor and room
     * lists, so the OK handler skips those levels. build_sid is not changed here, but the OK
     * handler's reset covers it.
     */
    private void setBuildingSelect() {
        if (buildingList == null || buildingList.size() == 0) {
            wheelView2.setVisibility(View.GONE);
            wheelView3.setVisibility(View.GONE);
            wheelView4.setVisibility(View.GONE);
            if (floorList != null) {
                floorList.clear();
            }
            if (houseNumberList != null) {
                houseNumberList.clear();
            }
            return;
        }
        build_sid = buildingList.get(0).getSid();
        wheelView2.setVisibility(View.VISIBLE);
        // Resets the wheel to the first entry so its position matches build_sid, which was just
        // set from index 0.
        wheelView2.setCurrentItem(0);
        wheelView2.setCyclic(false);
        wheelView2.setAdapter(new WheelAdapter(buildingList));
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                build_sid = buildingList.get(index).getSid();
                floorList.clear();
                floorList.addAll(buildingList.get(index).getChildren());
                setFloorSelect();
            }
        });


        // Cascades into the floors of the first building, which matches the index 0 position just
        // set.
        floorList.clear();
        floorList.addAll(buildingList.get(0).getChildren());
        setFloorSelect();
    }

    /**
     * Same pattern one level down: empty floors hide wheels 3 and 4 and clear the room list.
     * Otherwise floor_sid is set from the first floor and the room level is refilled.
     */
    private void setFloorSelect() {
        if (floorList == null || floorList.size() == 0) {
            wheelView3.setVisibility(View.GONE);
            wheelView4.setVisibility(View.GONE);

            if (houseNumberList != null) {
                houseNumberList.clear();
            }
            return;
        }
        floor_sid = floorList.get(0).getSid();
        wheelView3.setVisibility(View.VISIBLE);
        wheelView3.setCurrentItem(0);
        wheelView3.setCyclic(false);
        wheelView3.setAdapter(new WheelAdapter(floorList));
        wheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                floor_sid = floorList.get(index).getSid();
                houseNumberList.clear();
                houseNumberList.addAll(floorList.get(index).getChildren());
                setRoomSelect();
            }
        });


        houseNumberList.clear();
        houseNumberList.addAll(floorList.get(0).getChildren());
        setRoomSelect();


    }

    /**
     * The last level, with nothing below it to refill. When the list is empty, room_sid keeps its
     * prior value and the wheel is hidden.
     */
    private void setRoomSelect() {
        if (houseNumberList == null || houseNumberList.size() == 0) {
            wheelView4.setVisibility(View.GONE);
            return;
        }
        room_sid = houseNumberList.get(0).getSid();
        wheelView4.setVisibility(View.VISIBLE);
        wheelView4.setCurrentItem(0);
        wheelView4.setCyclic(false);
        wheelView4.setAdapter(new WheelAdapter(houseNumberList));
        wheelView4.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                room_sid = houseNumberList.get(index).getSid();
            }
        });
    }


    /**
     * Breaks names longer than six characters into two lines at half their length. For example, a
     * 7-character name becomes 3 characters, a newline, then 4 characters. The entities are
     * changed in place, and the returned list holds those same objects.
     */
    private static List<SchoolPlaceInfo> modifyName(List<SchoolPlaceInfo> listEntity) {
        List<SchoolPlaceInfo> newListEntity = new ArrayList<>();
        for (SchoolPlaceInfo entity : listEntity) {
            String oldName = entity.getName();
            if (oldName.length() > 6) {
                entity.setName(oldName.substring(0, oldName.length() / 2) + "\n" + oldName.substring(oldName.length() / 2));
            }
            newListEntity.add(entity);
        }
        return newListEntity;
    }

    /**
     * Sets the activity window's own alpha and dimAmount, then adds FLAG_DIM_BEHIND. Callers pass
     * 0.6 while the popup is shown and 1 when it is dismissed.
     */
    private static void setBackgroundAlpha(Activity activity, float alpha, float amount) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        lp.dimAmount = amount;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
