package app.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nextwidget.gp.R;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void errorTextIsTheMessageElseTheCauseElseTheThrowable() {
        assertEquals("disk full", CommonUtils.getErrorMessage(new IOException("disk full")));
        assertEquals("java.io.IOException: inner", CommonUtils.getErrorMessage(new RuntimeException("", new IOException("inner"))));
        assertEquals("java.lang.IllegalStateException", CommonUtils.getErrorMessage(new IllegalStateException()));
    }

    @Test
    public void drawableIsFoundByItsNameInAnyCase() {
        assertEquals(R.drawable.app_icon, CommonUtils.getDrawableResourceId("App_Icon", context));
        assertEquals(0, CommonUtils.getDrawableResourceId("no_such_drawable", context));
    }

    @Test
    public void requestHeadersCarryEncodingAgentAndFormType() {
        Map headers = CommonUtils.getRequestHeaders(context);
        assertEquals("gzip", headers.get("Content-Encoding"));
        assertEquals("application/x-www-form-urlencoded", headers.get("Content-Type"));
        assertEquals(3, headers.size());
    }

    @Test
    public void advertisingIdIsEmptyWhenPlayServicesCannotGiveIt() {
        assertEquals("", CommonUtils.getAdsId(context));
    }
}
