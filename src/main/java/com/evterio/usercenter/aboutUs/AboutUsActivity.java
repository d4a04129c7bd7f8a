package com.evterio.usercenter.aboutUs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evterio.base.arouter.Router;
import com.evterio.base.manager.sp.SpManager;
import com.evterio.base.onair.OnAirConsts;
import com.evterio.base.ui.BaseActivity;
import com.evterio.base.utils.ApplicationUtils;
import com.evterio.usercenter.R;
import com.google.gson.Gson;

import java.util.Locale;

public class AboutUsActivity extends BaseActivity {

    private TextView tvVersion;

    private TextView tv_bottom;
    private TextView appDesc;

    private TextView agreement;
    private TextView secret;
    private TextView zhengzhao;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_aboutus_layout);
        //适配状态栏
        setImmersiveStatusBar(true,getColor(R.color.white));
        RelativeLayout commonTitle = findViewById(R.id.commonTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        commonTitle.setBackgroundColor(getColor(R.color.white));
        TextView tv = findViewById(R.id.title);
        // Looked up here rather than in initView so the field is set before the cached-JSON block
        // below shows or hides it.
        zhengzhao = findViewById(R.id.zhengzhao);
        tv.setText("关于我们");
        toolbar.setNavigationOnClickListener(v -> finish());
        // Must come after setContentView, since initView finds its views in the inflated layout.
        initView();
        getSwipeBackLayout().setEnabled(false);
        String result = SpManager.getInstance().get("APP_ABOUT_KEY");
        Gson gson=new Gson();
        // Gson returns null for both a null and an empty input string, so a missing cache entry
        // yields a null obj rather than an exception.
        AboutObj obj = gson.fromJson(result, AboutObj.class);
        // obj is checked first, so result.length() is only reached when parsing succeeded and
        // result is non-null; a null or empty cached value hides the entry.
        if(obj!=null&&result.length()>0){
            zhengzhao.setVisibility(View.VISIBLE);
            zhengzhao.setText(obj.getName());
            // The listener captures obj, so the title and content sent are those parsed when the
            // screen was created.
            zhengzhao.setOnClickListener(view -> {
                // 使用ARouter传递数据
                Bundle bundle = new Bundle();
                // Page 10001 sets this entry apart from the user agreement (1) and privacy (2)
                // pages, which open the same route.
                bundle.putInt("page", 10001);
                bundle.putString("title",obj.getName());
                bundle.putString("content",obj.getContent());
                Router.startActivity("/usercenter/UserAgreementActivity", bundle);
            });
        }else{
            zhengzhao.setVisibility(View.GONE);
        }
    }

    /**
     * Target type for the cached JSON; Gson fills the fields by matching the keys name, fontSize,
     * color and content.
     */
    static class AboutObj {

        private String name;
        private String fontSize;
        private String color;
        private String content;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    private void initView(){
        tvVersion = findViewById(R.id.tv_about_version);
        tv_bottom = findViewById(R.id.tv_bottom);
        // Prefixes the version name with "v", so a version name of 1.2.0 is shown as v1.2.0.
        tvVersion.setText(String.format(Locale.CHINA, "v%s",
                ApplicationUtils.getVersionName(this)));
        tv_bottom.setText(String.format(Locale.CHINA, "copyright©2019 %s", OnAirConsts.COMPANY_NAME));
        appDesc = findViewById(R.id.appDesc);
        appDesc.setText("“北岳恒山 人天北柱 悬空古刹 名扬中外”。地处恒山脚下的浑源县历史悠久、人杰地灵、风光秀美。浑源县融媒体中心客户端－“浑源融媒”是运用信息革命成果，精心打造的全媒体时代主流媒体主阵地。客户端平台，通过新闻＋政务＋服务，以“智慧党建”、“智慧政务”、“智慧城市”、“智慧文化”、“智慧教育”、“增值服务”为手段，打通舆论引导的“最后一公里”， 让新闻宣传和社会服务全方位覆盖，全天候延伸，推动党的声音直接进入用户终端，为广大群众提供一个一站式服务的最佳平台。");

        //用户协议
        agreement = findViewById(R.id.agreement);
        //隐私协议
        secret = findViewById(R.id.secret);

        agreement.setOnClickListener(v -> {
            // 使用ARouter传递数据
            Bundle bundle = new Bundle();
            bundle.putInt("page", 1);
            Router.startActivity("/usercenter/UserAgreementActivity", bundle);
        });

        secret.setOnClickListener(v -> {
            // 使用ARouter传递数据
            Bundle bundle = new Bundle();
            bundle.putInt("page", 2);
            Router.startActivity("/usercenter/UserAgreementActivity", bundle);
        });
    }
}
