/*
 * Collects a real name and an ID number in an AlertDialog and sends them to the REAL_NAME api.
 * Nothing is sent unless both trimmed fields are non-empty. On success the logged-in user, if any,
 * takes the returned real-name flag, age, age type and birthday; the dialog is then dismissed and
 * CallbackHandler.onCertification hears the same values. On an error only a toast is shown.
 */
package com.evretro.official.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.d.RequestException;
import com.evretro.official.dto.RealNameResponse;
import com.evretro.official.g.RequestCallback;
import com.evretro.official.logic.RequestManager;
import com.evretro.official.open.CallbackHandler;
import com.evretro.official.util.StringUtils;
import com.evretro.official.util.UiUtil;
import com.evretro.official.vo.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The real-name dialog: name and ID number. A refused number leaves it open for another try.
 */
public class RealNameDialog extends AlertDialog {

    public RealNameDialog(final Context context) {
        super(context);
        setTitle("实名认证");
        final EditText name = UiUtil.field(context, "真实姓名");
        final EditText idNumber = UiUtil.field(context, "身份证号码");
        Button submit = UiUtil.button(context, "提交认证");
        setView(UiUtil.form(context, name, idNumber, submit));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed, so a field holding only spaces counts
                // as empty.
                submit(name.getText().toString().trim(), idNumber.getText().toString().trim());
            }
        });
    }

    private void submit(String name, String idNumber) {
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idNumber)) {
            UiUtil.xwToast(getContext(), "请输入姓名和身份证号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("realName", name);
        params.put("idNumber", idNumber);
        RequestManager.getInstance().request(Constant.Api.REAL_NAME, params, RealNameResponse.class, new RequestCallback<RealNameResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(RealNameResponse response) {
                UserBean user = SdkState.user;
                if (user != null) {
                    // Only the string "1" marks the user as verified; any other value, null
                    // included, sets false.
                    user.setRealName("1".equals(response.isRealName));
                    user.setAge(response.age);
                    user.setAgeType(response.ageType);
                    user.setBirthday(response.birthday);
                }
                // Dismissing the dialog triggers any dismiss listener, such as CenterActivity's,
                // which finishes that screen.
                dismiss();
                CallbackHandler.onCertification(response.birthday, response.age, response.ageType);
            }

            @Override
            public void onError(RequestException e) {
                // Nothing is cleared, so the typed values stay in place for another submit.
                UiUtil.xwToast(getContext(), e.getMessage());
            }
        });
    }
}
