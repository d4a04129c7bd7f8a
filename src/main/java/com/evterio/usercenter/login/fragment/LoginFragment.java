/*
 * Runs the login screen over two paths that meet in login(). The phone path starts in onClick,
 * which checks the fields and shows a progress dialog; finishCheckYzm then builds the JSON body.
 * The third-party path asks IThirdLogin for a platform login and receives start, onComplete, error
 * or onCancel; onComplete wraps the platform response in loginThirdPlatform. The two paths share
 * three pieces of state: dialog, opened before a request and dismissed by whichever callback ends
 * it; loginType, set before a request and reported on success; and the region fields from the
 * location lookup, written into the success log. The listener is registered in onCreateView and
 * removed in onDestroy.
 */
package com.evterio.usercenter.login.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.evterio.base.business.FocusChangeApi;
import com.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.evterio.base.manager.location.GdLocationInfoListener;
import com.evterio.base.manager.location.LocationManager;
import com.evterio.base.model.UserInfo;
import com.evterio.base.onair.OnAirConsts;
import com.evterio.base.service.IService;
import com.evterio.base.service.log.ILog;
import com.evterio.base.service.log.StatisticsInfo;
import com.evterio.base.service.sensorsdata.ISensors;
import com.evterio.base.service.share.IShare;
import com.evterio.base.service.thirdlogin.IThirdLogin;
import com.evterio.base.ui.dialog.CustomProgress;
import com.evterio.base.utils.KeyboardUtils;
import com.evterio.base.utils.ToastUtils;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bind.BindActivity;
import com.evterio.usercenter.event.RefreshUserInfoEvent;
import com.evterio.usercenter.network.Api;
import com.evterio.usercenter.regist.RegistActivity;
import com.evterio.usercenter.regist.RegistFragment;
import com.evterio.usercenter.utils.CheckUtil;
import com.evterio.usercenter.utils.userinfo.SaveUserInfoUtils;
import com.live.tidemedia.juxian.impl.CallBackUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class LoginFragment extends Fragment implements View.OnClickListener, IThirdLogin.ILoginListener {

    private ImageView back;
    private TextView getYzm;
    private TextView regist;
    private TextView login;
    private TextView switchLoginType;
    private TextView findPassword;
    private EditText userName;
    private EditText userPassword;
    private ImageView wechat;
    private ImageView sina;
    private ImageView qq;
    private RelativeLayout titleLayout;

    //登录类型
    private String loginType="手机";

    public static String TAG = "LoginFragment";
    /**
     * Sent as the "type" value in the phone login body; THIRDPLATFORM plays the same role for
     * third-party logins.
     */
    public static String PHONELOGIN = "phoneLogin";
    public static String THIRDPLATFORM = "thirdPartyPlatformLogin";

    /**
     * Stays null until a request starts, so every dismissal point checks for null first.
     */
    private CustomProgress dialog;

    /**
     * Start empty so that the login log still carries values when the location lookup never
     * succeeds.
     */
    private String provice="";
    private String city="";
    private String district="";

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feuc_login_fragment_layout, container, false);
        back = view.findViewById(R.id.back);
        wechat = view.findViewById(R.id.wechat);
        sina = view.findViewById(R.id.sina);
        qq = view.findViewById(R.id.qq);
        regist = view.findViewById(R.id.regist);
        switchLoginType = view.findViewById(R.id.switch_type);
        findPassword = view.findViewById(R.id.find_password);
        getYzm = view.findViewById(R.id.get_yzm);
        login = view.findViewById(R.id.login);
        userName = view.findViewById(R.id.user_name);
        userPassword = view.findViewById(R.id.user_password);
        titleLayout = view.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(getActivity().getColor(R.color.white));
        back.setOnClickListener(this);
        regist.setOnClickListener(this);
        login.setOnClickListener(this);
        findPassword.setOnClickListener(this);
        switchLoginType.setOnClickListener(this);

        wechat.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        //判断手机号和密码的格式[0-手机号格式，1-密码格式，2-验证码]
        userName.addTextChangedListener(new NewTextWatcher(userName, 0));
        userPassword.addTextChangedListener(new NewTextWatcher(userPassword, 1));
        //第三方登录
        IService.getService(IThirdLogin.class).addLoginListener(this);
        //获取经纬度信息
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocationStr();
        }else{
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 2222, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .setRationale("没有相关权限，是否允许权限申请？")
                            .build());
        }
        return view;
    }

    /**
     * 获取经纬度信息
     */
    public void getLocationStr() {
        //获取高得地图 经纬度
        LocationManager.getGDLocationInfo(getActivity(), new GdLocationInfoListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Only error code 0 counts as a fix; any other result leaves the region fields
                // unchanged.
                if (aMapLocation != null&&aMapLocation.getErrorCode() == 0) {
                   // 获取省市区
                    provice =aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    district=aMapLocation.getDistrict();
                } else if(aMapLocation != null) {
                    //定位失败
                    aMapLocation.getErrorCode();
                }
            }
            @Override
            public void onLocationFail(int stateCode) {

            }
        });
    }

    /**
     * Only restyles buttons as enabled or disabled and never blocks clicks; onClick repeats the
     * checks before sending a request.
     */
    class NewTextWatcher implements TextWatcher {
        private EditText editText;
        private int type;
        private final int TYPE_PHONE = 0;
        private final int TYPE_PASSWORD = 1;
        private final int TYPE_YZM = 2;

        public NewTextWatcher(EditText editText, int type) {
            this.editText = editText;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String editable = editText.getText().toString();
            if (type == TYPE_PHONE) {
                // An entry of 11 or more characters restyles both the get-code and find-password
                // buttons as active.
                if (editable.length() >= 11) {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button);
                    findPassword.setBackgroundResource(R.drawable.feuc_bg_login_button);
                } else {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                    findPassword.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                }
            }
            // Both fields are checked whichever one changed. For example, an 11-character phone
            // number with a 5-character password keeps the login button in its disabled style.
            if (userName.getText().length() == 11 && userPassword.getText().length() >= 6) {
                login.setBackgroundResource(R.drawable.feuc_bg_login_button);
            } else {
                login.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * body is the JSON request. extra is the raw third-party response, handed to the binding page
     * when the server reports no matching user, and is empty for phone logins.
     */
    private void login(String body,String extra) {
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.login(), body, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                //登录成功后，给刷新列表赋值
                FocusChangeApi.getInstance().setRefreshItem(true);
                Log.e(TAG,"登录结果");
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The outcome is chosen by matching the server's message text exactly, not by a
                // status code.
                UserInfo userInfo = JSON.parseObject(data, new TypeReference<UserInfo>() {
                });
                // On success the steps run in this order: report the login type, save the
                // third-party and user info, sync the user id to the SDK, notify subscribers,
                // close the page, then write the log with the stored region fields.
                if ("处理成功".equals(userInfo.getMessage())) {
                    //埋点
                    IService.getService(ISensors.class).loginType(loginType);

                    //保存第三方登陆信息
                    SaveUserInfoUtils.saveThirdPlatformInfo(data);
                    SaveUserInfoUtils.saveUserInfo(userInfo);
                    //登录后同步数据到菊险
                    CallBackUtils.doSdkLoginSuccess(userInfo.getData().get_id(), OnAirConsts.COMPANY_ID, OnAirConsts.APP_CODE,1,"com.evterio.hunyuan");

                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    //关闭页面
                    getActivity().finish();

                    //用户登录成功后，打登录日志
                    StatisticsInfo info=new StatisticsInfo();
                    info.provice=provice;
                    info.city=city;
                    info.district=district;
                    IService.getService(ILog.class).addActionLogByLogin(info);
                } else if ("第三方用户不存在".equals(userInfo.getMessage())) {
                    //跳转到绑定页面
                    BindActivity.launch(getActivity(),extra);
                } else if ("该用户已被禁止登录".equals(userInfo.getMessage())) {
                    ToastUtils.show(userInfo.getMessage());
                    // A banned user sees the server message and the page closes, with no user data
                    // saved.
                    getActivity().finish();
                } else {
                    //处理失败，请输入正确的验证码
                    ToastUtils.show(userInfo.getMessage());
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // A transport failure only dismisses the dialog and shows a fixed message;
                // loginType and the other fields are left as they were.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.show("登录失败！");
            }
        });
    }

    /**
     * 第三方登陆
     * @param response
     */
    private void loginThirdPlatform(String response) {
        // A missing name, iconurl or sex is sent as an empty string.
        JSONObject dataDetail = new JSONObject();
        try {
            //响应结果
            JSONObject result = new JSONObject(response);
            dataDetail.put("accessToken", OnAirConsts.ACCESS_TOKEN);
            dataDetail.put("timeStamp", System.currentTimeMillis());
            dataDetail.put("type", THIRDPLATFORM);
            dataDetail.put("name", result.optString("name"));
            dataDetail.put("thumbnail",result.optString("iconurl"));
            dataDetail.put("sex", result.optString("sex"));
            // The whole parsed platform response is nested as well, alongside the three fields
            // copied out of it.
            dataDetail.put("thirdPartyPlatform", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        login(dataDetail.toString(),response);
    }

    /**
     * Builds the phone login body from the raw text of the two fields under the keys type, phone
     * and mmMd5.
     */
    private void finishCheckYzm() {
        JSONObject dataDetail = new JSONObject();
        try {
            dataDetail.put("type", PHONELOGIN);
            dataDetail.put("phone", userName.getText().toString());
            dataDetail.put("mmMd5", userPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginType="手机号";
        login(dataDetail.toString(),"");
    }

    @Override
    public void onClick(View v) {
        // Runs before the branch, so the soft keyboard is hidden on every handled click.
        KeyboardUtils.hideSoftKeyboard(getActivity());
        int id = v.getId();
        if (id == R.id.login) {
            if (CheckUtil.checkPhoneNumber(userName.getText().toString())) {
                // A length above 5 means at least 6 characters, the same threshold the text
                // watcher uses for the login style.
                if(userPassword.getText().toString().length()>5) {
                    // Opened before the request; login's success and error callbacks dismiss it.
                    dialog= CustomProgress.show(getContext(), "请稍后...", true, null);
                    finishCheckYzm();
                }else{
                    //密码格式不正确
                    ToastUtils.show("密码格式不正确");
                }
            } else {
                //手机号码格式不正确
                ToastUtils.show("手机号码格式不正确");
            }
        } else if (id == R.id.wechat) {
            //微信登录
            loginType="微信";
            IService.getService(IThirdLogin.class).login(getActivity(), IShare.Platform.WECHAT);
        } else if (id == R.id.sina) {
            loginType="微博";
            IService.getService(IThirdLogin.class).login(getActivity(), IShare.Platform.SINA);
        } else if (id == R.id.qq) {
            loginType="qq";
            IService.getService(IThirdLogin.class).login(getActivity(), IShare.Platform.QQ);
        } else if (id == R.id.back) {//关闭页面
            getActivity().finish();
        } else if (id == R.id.switch_type || id == R.id.find_password) {//切换页面
            RegistActivity.launch(getActivity(), RegistFragment.FINDPASSWORDTYPE);
        } else if (id == R.id.regist) {
            RegistActivity.launch(getActivity(), RegistFragment.REGISTTYPE);
        }
    }

    @Override
    public void start() {
        // Called by the third-party service when its login begins; it replaces any earlier dialog
        // reference.
        dialog= CustomProgress.show(getContext(), "请稍后...", true, null);
    }

    @Override
    public void onComplete(String s) {
        // s is the platform's response string, which loginThirdPlatform converts into a login
        // request.
        loginThirdPlatform(s);
    }

    @Override
    public void error(String error) {
        ToastUtils.show(error);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        //用户取消登录
        ToastUtils.show("用户取消");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the fragment so the third-party service stops calling back into it after it
        // is destroyed.
        IService.getService(IThirdLogin.class).removeLoginListener();
    }
}
