/*
 * Edits the server address and port kept in the default MMKV store and applies them to
 * Api.BASE_URL. initView fills the fields from the stored URL and PORT. On save, the input is
 * validated, and then either all three keys are cleared so the base URL falls back to
 * Api.MORENURL, or the raw entries are stored together with a built BASEURL. Both outcomes finish
 * with result code 888.
 */
package com.cynemex.safeschool.ui;

import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.tencent.mmkv.MMKV;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.ll_left_btn)
    LinearLayout llBack;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRight;
    @BindView(R.id.server_save_btn)
    Button btnSave;
    @BindView(R.id.https_check)
    CheckBox httpCheck;
    @BindView(R.id.edit_server_ip)
    EditText editIp;
    @BindView(R.id.edit_server_port)
    EditText editPort;
    @BindView(R.id.text_version)
    TextView versionText;

    /**
     * Default store shared under the keys URL, PORT and BASEURL.
     */
    MMKV mk = MMKV.defaultMMKV();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        textTitle.setText("设置IP地址");
        String ip = mk.getString("URL", "");
        String port = mk.getString("PORT", "");
        editIp.setText(ip);
        editPort.setText(port);

        versionText.setText("版本：1.2");
    }


    @OnClick(R.id.ll_left_btn)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.server_save_btn)
    public void saveClick() {
         submit();
    }

    private void submit() {
        // validate
        String url = editIp.getText().toString().trim();
        String port = editPort.getText().toString().trim();

        // With both fields blank the keys are removed, so the getString default Api.MORENURL
        // becomes the live base URL.
        if (url.equalsIgnoreCase("")&&port.equalsIgnoreCase("")) {
            mk.remove("URL");
            mk.remove("PORT");
            mk.remove("BASEURL");
            Api.BASE_URL = mk.getString("BASEURL", Api.MORENURL);
        }else {
            // A port without a host is rejected; a host without a port is allowed.
            if (url.equals("")) {
                ToastUtil.showShort(this, "请您填写服务器IP地址");
                return;
            }
            if (!isUrl(url) && !isIP(url) && !isUrl("http://"+url)) {
                ToastUtil.showShort(this, "您填写的服务器IP地址格式不正确");
                return;
            }
            // The port is optional, but when given it must be a number from 1 to 65535.
            if (!port.equals("") && !isPort(port)) {
                ToastUtil.showShort(this, "您填写的服务器端口号格式不正确");
                return;
            }

            mk.putString("URL", url);
            mk.putString("PORT", port);
            mk.putString("BASEURL", getHttpUrl(url, port));
            Api.BASE_URL = getHttpUrl(url, port);
        }
        setResult(888);
        finish();
    }

    private String getHttpUrl(String url, String port) {
        String real = "";
        if (port.equals("")) {
            if (isIP(url)) {
                real = "http://"+url+":80";
            } else if (isUrl(url)) {
                real = url;
            } else if (isUrl("http://"+url)) {
                real = "http://"+url;
            }

        } else {
            if (isIP(url)) {
                real = "http://"+url+":"+port;
            } else if (isUrl(url)) {
                real = url+":"+port;
            } else if (isUrl("http://"+url)) {
                real = "http://"+url+":"+port;
            }
        }
        return real;
    }

    private String getHttpsUrl(String url, String port) {
        String real = "";
        if (port.equals("")) {
            if (isIP(url)) {
                real = "https://"+url+":80";
            } else if (isUrl(url)) {
                real = url;
            } else if (isUrl("https://"+url)) {
                real = "https://"+url;
            }

        } else {
            if (isIP(url)) {
                real = "https://"+url+":"+port;
            } else if (isUrl(url)) {
                real = url+":"+port;
            } else if (isUrl("https://"+url)) {
                real = "https://"+url+":"+port;
            }
        }
        return real;
    }


    private boolean isIP(String ip) {

        // Each of the four dotted parts must be 0 to 255: three-digit parts must fit 1xx, 2[0-4]x
        // or 25x, while the lookahead lets one- or two-digit parts through. For example, 25 passes
        // and 256 fails, and matches() requires the whole string to be the address.
        String regex = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|" +
                "1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((" +
                "?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(ip);

        return matcher.matches();
    }


    private boolean isUrl(String url) {

        String regex = "(http://|https://){1}[\\w\\.\\-/:]+";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(url);

        return matcher.matches();
    }


    private boolean isPort(String port) {
        // Digits only, so signs and blanks are rejected before parsing.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(port);
        if (matcher.matches()) {
            int value;
            try {
                value = Integer.valueOf(port);
            } catch (NumberFormatException e) {
                // too many digits for an int, certainly out of range
                return false;
            }
            // 0 and anything above 65535 (e.g. 65536) fail; an in-range value returns the earlier
            // match result, which is true at this point.
            if (value>65535||value<=0) {
                return false;
            } else {
                return matcher.matches();
            }

        } else {
            return false;
        }

    }
}
