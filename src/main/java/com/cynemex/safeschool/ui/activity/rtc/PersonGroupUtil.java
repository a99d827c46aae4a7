/*
 * Builds an expandable list of organizations, each row holding a hidden member container, and
 * fills those containers with member rows that either open a chat or carry checkboxes for picking
 * people. The organization builders inflate one row per entry into a root layout and pass each
 * row's member container to a callback, which is expected to fill it with one of the member
 * builders. Checkbox rows tag their checkbox "member__<sid>". The selection readers split those
 * tags back into comma-joined sids. The organization checkbox mirrors whether any member is
 * checked and pushes its own state down to every member, and all state lives in views, tags and
 * listeners.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.SchoolOrganizationInfo;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.view.indeterm.IndeterminateCheckBox;

import java.util.List;

public class PersonGroupUtil {

    /*获取各个机构下面信息*/
    public static void setSchoolOrganizationData(final Context mContext, LinearLayout personRoot, List<SchoolOrganizationInfo> results, final OnGroupCompleteCallback<SchoolOrganizationInfo> completeCallback) {

        for (final SchoolOrganizationInfo organizationInfo : results) {

            // Inflating with a null parent drops the layout_ attributes of the item's root view,
            // so the row takes the default params of personRoot when it is added.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_school_organization, null);
            TextView tvName = view.findViewById(R.id.text_group_name);
            TextView tvCount = view.findViewById(R.id.text_group_count);

            View organizationRedDot = view.findViewById(R.id.group_red_dot);
            // The red dot uses INVISIBLE rather than GONE, so it keeps its space and the title
            // does not shift between rows with and without unread messages.
            if (organizationInfo.getMsgCount() > 0) {
                organizationRedDot.setVisibility(View.VISIBLE);
            } else {
                organizationRedDot.setVisibility(View.INVISIBLE);
            }

            final LinearLayout llItemGroup = view.findViewById(R.id.ll_group_member);
            final LinearLayout llItem = view.findViewById(R.id.ll_item_group);
            final ImageView imgItem = view.findViewById(R.id.img_item_group);

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown is false when the container or any ancestor is hidden, and it starts
                    // GONE, so the first tap always takes the expand branch.
                    if (llItemGroup.isShown()) {
                        //旋转
                        Animation rotateLeft = AnimationUtils.loadAnimation(mContext, R.anim.arrow_rotate_left);
                        rotateLeft.setInterpolator(new LinearInterpolator());
                        // Fill-after keeps the arrow at the animation's end angle; without it the
                        // arrow would snap back once the rotation finished.
                        rotateLeft.setFillAfter(true);
                        imgItem.startAnimation(rotateLeft);

                        llItemGroup.setVisibility(View.GONE);
                    } else {

                        // Members load lazily and only while the container is empty, so later
                        // expands reuse the rows. If the callback adds nothing, each expand calls
                        // it again.
                        if (llItemGroup.getChildCount() == 0) {
                            completeCallback.onComplete(organizationInfo, llItemGroup);
                        }
                        llItemGroup.setVisibility(View.VISIBLE);
                        //旋转
                        Animation rotateRight = AnimationUtils.loadAnimation(mContext, R.anim.arrow_rotate_right);
                        rotateRight.setInterpolator(new LinearInterpolator());
                        rotateRight.setFillAfter(true);
                        imgItem.startAnimation(rotateRight);
                    }
                }
            });

            //设置文本最大长度
            tvName.setText(organizationInfo.getName());
            // Width cap is screen width minus 150dp. For example, a 1080px screen at density 3
            // gives 1080 − 450 = 630px, leaving room for the count, dot and arrow.
            tvName.setMaxWidth(DpUtil.getScreenWidth(mContext) - DpUtil.dp2px(mContext, 150));


            //机构计数  - 添加当前没有成员 不显示计数
            if (organizationInfo.getType() == 2 && organizationInfo.getSid() == 0) {
                // A type-2 entry with sid 0 shows no member count; any other entry shows "(n)"
                // from getUserCount.
                tvCount.setText("");
            } else {
                tvCount.setText("(" + organizationInfo.getUserCount() + ")");
            }

            // Collapsed at build time, which is what lets the click handler above treat the first
            // tap as an expand and trigger loading.
            llItemGroup.setVisibility(View.GONE);

            personRoot.addView(view);

        }

    }

    /*设置最底层人数据*/
    public static void setOrganizationPersonData(final Context mContext, final List<SchoolOrganizationPersonInfo> results, LinearLayout llItemGroup) {
        // An empty list adds nothing, so the container stays empty and the lazy-load check in
        // setSchoolOrganizationData will fire again on the next expand.
        if (results.size() == 0) {
            return;
        }

        for (final SchoolOrganizationPersonInfo personInfo : results) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_person, null);

            SimpleDraweeView sdBg = view.findViewById(R.id.iv_head);

            TextView tvName = view.findViewById(R.id.tv_person_name);
            final TextView tvMsg = view.findViewById(R.id.tv_msg_count);

            LinearLayout llPerson = view.findViewById(R.id.ll_person);

            // Type 2 rows use local icons, with sid 0 marking the add-group entry. Other rows load
            // a remote head image.
            if (personInfo.getType() == 2) {
//                添加群
                if (personInfo.getSid() == 0) {
                    //添加
                    sdBg.setImageResource(R.mipmap.icon_chat_group_add);
                } else {
                    //群头像
                    sdBg.setImageResource(R.mipmap.icon_chat_group);
                }
            } else {
                // The head image URL is Api.BASE_URL with the relative path appended. ic_head
                // shows while it loads and if it fails.
                Glide.with(mContext)
                        .asBitmap()
                        .error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head)
                        .load(Api.BASE_URL + personInfo.getHeadImg())
                        .into(sdBg);
            }

            // The unread badge appears only for a positive count; zero or negative hides it
            // entirely.
            if (personInfo.getCount() > 0) {
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(String.valueOf(personInfo.getCount()));
            } else {
                tvMsg.setVisibility(View.GONE);
            }


            tvName.setText(personInfo.getName());

            llPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //添加群
                    if (personInfo.getType() == 2 && personInfo.getSid() == 0) {
                        //添加群则进入创建群聊界面
                        Intent intent = new Intent(mContext, PersonChooseActivity.class);
                        // The "NEW" value tells PersonChooseActivity to create a new group rather
                        // than edit one.
                        intent.putExtra("GROUP_MEMBER_EDIT_TYPE", "NEW");
                        mContext.startActivity(intent);
                    } else {
                        //直接进入聊天界面
                        tvMsg.setVisibility(View.GONE);
                        // The badge is hidden on the row only, and personInfo's count is not
                        // changed here. The whole person object goes as an extra, so it must be
                        // Serializable or Parcelable.
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("CHAT_PERSON", personInfo);
                        mContext.startActivity(intent);
                    }
                }
            });

            llItemGroup.addView(view);
        }
    }


    /*群成员信息--所有人 - 最底层人数据*/
    public static void setOrganizationPersonWithCheck(final Context mContext, List<SchoolOrganizationPersonInfo> results, final String sids, final LinearLayout llItemGroup) {
        if (results.size() == 0) {
            return;
        }
        for (final SchoolOrganizationPersonInfo personInfo : results) {
            // The check layout must contain iv_head, tv_person_name, ll_person and
            // person_choose_check, because every reader in this class looks those ids up.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_person_check, null);

            SimpleDraweeView sdBg = view.findViewById(R.id.iv_head);

            TextView tvName = view.findViewById(R.id.tv_person_name);

            LinearLayout llPerson = view.findViewById(R.id.ll_person);

            Glide.with(mContext)
                    .asBitmap()
                    .error(R.mipmap.ic_head)
                    .placeholder(R.mipmap.ic_head)
                    .load(Api.BASE_URL + personInfo.getHeadImg())
                    .into(sdBg);


            final IndeterminateCheckBox checkbox = view.findViewById(R.id.person_choose_check);
            // The tag "member__<sid>" is the only link from a checkbox back to its person:
            // getCheckedPersons and getRemoveCheckedPersons split it on "__", so "member__42"
            // yields "42".
            checkbox.setTag("member__" + personInfo.getSid());

            // Each member toggle recomputes the parent organization checkbox through
            // setOrganState. This requires llItemGroup's parent to hold person_group_check.
            checkbox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
                @Override
                public void onStateChanged(IndeterminateCheckBox v, Boolean isChecked) {
                    //当子项点击时，去设置父 机构的状态.
                    setOrganState(llItemGroup);

                }
            });
            tvName.setText(personInfo.getName());


            // The row tag lets the marking pass below find this row again and strip its click
            // listener.
            llPerson.setTag("ll_member__" + personInfo.getSid());
            llPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping anywhere on the row flips the checkbox, which in turn fires the
                    // state listener above.
                    checkbox.setChecked(!checkbox.getState());
                }
            });

            llItemGroup.addView(view);
        }


        //判断是否被选中  已选中的不可以点击
        for (SchoolOrganizationPersonInfo personInfo : results) {
            // Each person is matched against every child row. findViewWithTag searches only that
            // row's subtree, so only the row with the matching sid returns a checkbox and the
            // others log and skip.
            for (int j = 0; j < llItemGroup.getChildCount(); j++) {
                LinearLayout view = (LinearLayout) llItemGroup.getChildAt(j);
                if (view.getChildCount() == 0) {
                    continue;
                }
                IndeterminateCheckBox checkBox = view.findViewWithTag("member__" + personInfo.getSid());
                if (checkBox == null) {
                    LogUtil.e("未找到CheckBox");
                    continue;
                }
                // Sids is searched for the sid wrapped in commas, so it must start and end with a
                // comma. For example, ",3,7," matches sid 3 but not 33, while "3,7" would match
                // neither 3 nor 7.
                if (sids.contains("," + personInfo.getSid() + ",")) {
                    checkBox.setChecked(true);
                    // Existing members are shown checked but disabled. getCheckedPersons skips
                    // disabled boxes, so they are not returned as new picks.
                    checkBox.setEnabled(false);

                    LinearLayout viewLayoutTag = view.findViewWithTag("ll_member__" + personInfo.getSid());
                    viewLayoutTag.setOnClickListener(null);

                }
            }
        }


    }


    /*群成员--最底层人数据*/
    public static void setGroupPersonWithCheck(final Context mContext, final List<SchoolOrganizationPersonInfo> results, LinearLayout llItemGroup) {
        if (results.size() == 0) {
            return;
        }

        for (final SchoolOrganizationPersonInfo personInfo : results) {
            // These rows are not tied to an organization checkbox, and the row gets no tag, so no
            // row here is locked like existing members are in setOrganizationPersonWithCheck.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_person_check, null);

            SimpleDraweeView sdBg = view.findViewById(R.id.iv_head);

            TextView tvName = view.findViewById(R.id.tv_person_name);

            LinearLayout llPerson = view.findViewById(R.id.ll_person);

            Glide.with(mContext)
                    .asBitmap()
                    .error(R.mipmap.ic_head)
                    .placeholder(R.mipmap.ic_head)
                    .load(Api.BASE_URL + personInfo.getHeadImg())
                    .into(sdBg);

            final IndeterminateCheckBox checkbox = view.findViewById(R.id.person_choose_check);
            checkbox.setTag("member__" + personInfo.getSid());

            // The listener is a no-op, so toggling here never updates a parent checkbox.
            checkbox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
                @Override
                public void onStateChanged(IndeterminateCheckBox v, Boolean isChecked) {
                }
            });
            tvName.setText(personInfo.getName());

            llPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the row toggles the box from its current state.
                    checkbox.setChecked(!checkbox.getState());
                }
            });

            llItemGroup.addView(view);
        }


    }

    /*设置全部人的状态*/
    public static void setAllState(LinearLayout group, boolean check) {
        // Every child of group must be a LinearLayout containing person_choose_check, or the cast
        // or the setChecked call fails.
        for (int i = 0; i < group.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) group.getChildAt(i);
            IndeterminateCheckBox childCheck = child.findViewById(R.id.person_choose_check);
            childCheck.setChecked(check);
        }
    }

    /*设置机构的状态*/
    public static void setOrganState(final LinearLayout llItemGroup) {
        //再设置父项的状态
        LinearLayout group = (LinearLayout) llItemGroup.getParent();
        // The parent lookup goes one level up from the member container, so it works only when the
        // container's direct parent holds the organization checkbox.
        IndeterminateCheckBox groupCheck = group.findViewById(R.id.person_group_check);

        final int checkedCount = getCheckedCount(llItemGroup);

        // The listener is detached while the box is set. Otherwise setChecked could fire
        // setAllState and force every member to match, for example checking all three members when
        // one was ticked.
        groupCheck.setOnStateChangedListener(null);
        if (checkedCount > 0) {
            // The parent becomes checked when at least one member is checked. For example, one of
            // three checked sets it true, and zero sets it false.
            groupCheck.setChecked(true);
        } else {
            groupCheck.setChecked(false);
        }
        // Re-attaching restores the parent-to-member push, so tapping the organization box later
        // checks or unchecks all its members.
        groupCheck.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
            @Override
            public void onStateChanged(IndeterminateCheckBox v, Boolean isChecked) {
                setAllState(llItemGroup, isChecked);
            }
        });
    }

    /*获取选中的数据条数*/
    public static int getCheckedCount(LinearLayout group) {
        int checkCount = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) group.getChildAt(i);

            IndeterminateCheckBox childCheck = child.findViewById(R.id.person_choose_check);
            // Only a true state counts, so the result ranges from 0 to the number of member rows.
            if (childCheck.getState()) {
                checkCount++;
            }
        }
        return checkCount;
    }

    /*最后选中的人员*/
    public static String getCheckedPersons(LinearLayout llLayout) {
        StringBuilder sids = new StringBuilder();
        for (int i = 0; i < llLayout.getChildCount(); i++) {

            // llLayout is the root filled by the organization builders. Each child's
            // ll_group_member holds that organization's member rows.
            LinearLayout linearLayout = (LinearLayout) llLayout.getChildAt(i);

            // Empty wrappers are skipped before the ll_group_member lookup, which would otherwise
            // find nothing in them.
            if (linearLayout.getChildCount() == 0) {
                continue;
            }

            LinearLayout content = linearLayout.findViewById(R.id.ll_group_member);

            for (int j = 0; j < content.getChildCount(); j++) {
                LinearLayout viewMember = (LinearLayout) content.getChildAt(j);
                if (viewMember.getChildCount() == 0) {
                    continue;
                }

                IndeterminateCheckBox checkBox = viewMember.findViewById(R.id.person_choose_check);
                if (checkBox == null) {
                    LogUtil.e("未找到CheckBox");
                    continue;
                }
                // A sid is taken only when its box is both checked and enabled, which drops
                // members locked in setOrganizationPersonWithCheck. The same person listed under
                // two organizations can appear twice.
                if (checkBox.isEnabled() && checkBox.getState()) {
                    if (sids.length() == 0) {
                        //还未添加时，直接添加
                        sids.append(checkBox.getTag().toString().split("__")[1]);
                    } else {
                        //前面已经有了，从,开始添加
                        sids.append(",");
                        // Comma goes before every sid except the first. For example, tags
                        // member__5 and member__9 give "5,9", and no picks give an empty string.
                        sids.append(checkBox.getTag().toString().split("__")[1]);

                    }
                }
            }
        }

        return sids.toString();
    }

    /*获取所有被移除的成员*/
    public static String getRemoveCheckedPersons(LinearLayout llLayout) {
        StringBuilder sids = new StringBuilder();

        // Unlike getCheckedPersons, this reads one flat member container, not the organization
        // tree.
        for (int j = 0; j < llLayout.getChildCount(); j++) {
            LinearLayout viewMember = (LinearLayout) llLayout.getChildAt(j);
            if (viewMember.getChildCount() == 0) {
                continue;
            }

            IndeterminateCheckBox checkBox = viewMember.findViewById(R.id.person_choose_check);
            if (checkBox == null) {
                LogUtil.e("未找到CheckBox");
                continue;
            }

            // Enabled state is ignored here, so every checked row counts.
            if (checkBox.getState()) {

                if (sids.length() == 0) {
                    sids.append(checkBox.getTag().toString().split("__")[1]);
                } else {
                    sids.append(",");
                    sids.append(checkBox.getTag().toString().split("__")[1]);
                }
            }
        }


        return sids.toString();
    }


    /*获取完整的集合 -step1*/
    public static void setSchoolOrganizationWithOutGroup(final Context mContext, LinearLayout personRoot, List<SchoolOrganizationInfo> results, final OnGroupCompleteCallback<SchoolOrganizationInfo> callback) {

        for (final SchoolOrganizationInfo organizationInfo : results) {

            // Type 2 entries are left out entirely, so only organizations get rows in this
            // checkable tree.
            if (organizationInfo.getType() == 2) {
                continue;
            }

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_school_organization_check, null);
            TextView tvName = view.findViewById(R.id.text_group_name);

            final LinearLayout llItemGroup = view.findViewById(R.id.ll_group_member);
            final LinearLayout llItem = view.findViewById(R.id.ll_item_group);
            final ImageView imgItem = view.findViewById(R.id.img_item_group);


            final IndeterminateCheckBox checkbox = view.findViewById(R.id.person_group_check);
            // Toggling the organization box sets every member in its container to the same state.
            checkbox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
                @Override
                public void onStateChanged(IndeterminateCheckBox v, Boolean isChecked) {

                    setAllState(llItemGroup, isChecked);
                }
            });

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Members are loaded eagerly below, so an empty container here means the
                    // organization has no members. It shows a toast instead of expanding.
                    if (llItemGroup.getChildCount() == 0) {
                        ToastUtil.showShort(mContext,"当前机构暂无人员");
                        return;
                    }
                    if (llItemGroup.isShown()) {
                        //旋转
                        Animation rotateLeft = AnimationUtils.loadAnimation(mContext, R.anim.arrow_rotate_left);
                        rotateLeft.setInterpolator(new LinearInterpolator());
                        rotateLeft.setFillAfter(true);
                        imgItem.startAnimation(rotateLeft);

                        llItemGroup.setVisibility(View.GONE);
                    } else {
                        llItemGroup.setVisibility(View.VISIBLE);
                        //旋转
                        Animation rotateRight = AnimationUtils.loadAnimation(mContext, R.anim.arrow_rotate_right);
                        rotateRight.setInterpolator(new LinearInterpolator());
                        rotateRight.setFillAfter(true);
                        imgItem.startAnimation(rotateRight);
                    }
                }
            });

            // The count is folded into the name text, unlike setSchoolOrganizationData, which uses
            // a separate count view.
            tvName.setText(organizationInfo.getName() + "(" + organizationInfo.getUserCount() + ")");

            // The callback runs at once, before the row is added to personRoot, so it fills a
            // container that is not yet attached to the window.
            callback.onComplete(organizationInfo, llItemGroup);

            // Starts collapsed, so the first tap on a populated row expands it.
            llItemGroup.setVisibility(View.GONE);

            personRoot.addView(view);

        }

    }


}
