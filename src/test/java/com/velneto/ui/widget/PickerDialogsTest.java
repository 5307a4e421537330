/*
 * Tests the picker dialogs. The date picker reports its month zero-based, exactly as given, and
 * still reports the date after its activity is recreated. The multi-level selector joins the
 * chosen items with the title as the category. The wheel dialog calls a different callback
 * depending on its mode.
 */
package com.velneto.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MulSelectorDialog;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list and reads
     * from index 0.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void datePickerReportsTheDateItOpensOnWithAZeroBasedMonth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DatePickerDialog picker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                results.add(year + "/" + monthOfYear + "/" + dayOfMonth);
            }
        }, 2019, 3, 5);
        picker.show(activity.getFragmentManager(), "Datepickerdialog");
        // Runs the show transaction now, so getDialog() returns the dialog.
        activity.getFragmentManager().executePendingTransactions();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any callback posted by the button run before the assertion.
        ShadowLooper.idleMainLooper();
        // The month comes back as the 3 passed in, so it stays zero-based.
        assertEquals("2019/3/5", results.get(0));
    }

    /**
     * The activity is its own listener and keeps the date in a field, so after recreation the
     * result lands on the new instance.
     */
    public static class BirthdayActivity extends Activity implements DatePickerDialog.OnDateSetListener {
        String date;

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            date = year + "/" + monthOfYear + "/" + dayOfMonth;
        }
    }

    @Test
    public void datePickerStillReportsItsDateAfterTheScreenRotates() {
        ActivityController<BirthdayActivity> controller = Robolectric.buildActivity(BirthdayActivity.class).setup();
        DatePickerDialog.newInstance(controller.get(), 2019, 3, 5).show(controller.get().getFragmentManager(), "Datepickerdialog");
        controller.get().getFragmentManager().executePendingTransactions();
        // recreate() destroys and rebuilds the activity, and the picker is then looked up again by
        // its tag.
        BirthdayActivity rotated = controller.recreate().get();
        DatePickerDialog picker = (DatePickerDialog) rotated.getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The date reaching the rebuilt activity shows the restored picker reports to the new
        // instance, not the destroyed one.
        assertEquals("2019/3/5", rotated.date);
    }

    public static class CategoryActivity extends Activity implements MulSelectorDialog.MulSelectCallback {
        String picked;

        @Override
        public void onMulSelection(String result, String cat) {
            picked = cat + ":" + result;
        }
    }

    @Test
    public void mulSelectorGivesThePickedItemOfEachLevelJoinedWithTheTitleAsCategory() {
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        Map<String, String[]> step2 = new HashMap<>();
        // The second level under "A": index 0 is the "返回上一级" entry and index 1 is "B".
        step2.put("A", new String[]{"返回上一级", "B"});
        MulSelectorDialog selector = new MulSelectorDialog();
        selector.setDatas("分类", new String[]{"A"}, step2, null);
        selector.show(activity.getFragmentManager(), "MulSelectorDialog");
        activity.getFragmentManager().executePendingTransactions();
        ListView items = ((MaterialDialog) selector.getDialog()).getListView();
        // The list is never laid out, so each row view comes from the adapter for
        // performItemClick.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // The picked items are joined with "+", and the title comes back as the category.
        assertEquals("分类:A+B", activity.picked);
    }

    @Test
    public void wheelDialogGivesTheDateWithUnitsOrThePaddedTimeByMode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Calendar now = Calendar.getInstance();
        // Mode 2 fills results[0] and mode 3 fills results[1].
        confirm(activity, 2);
        confirm(activity, 3);
        // Mode 2 gives today's date with 年, 月 and 日 units, with a one-based month and no padding.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日", results.get(0));
        // Mode 3 gives a two-digit hour and minute.
        assertTrue(results.get(1), results.get(1).matches("\\d\\d:\\d\\d"));
    }

    /**
     * Builds a wheel dialog in the given mode, where every callback appends to results, then
     * confirms it on the latest AlertDialog.
     */
    private void confirm(Activity activity, int mode) {
        DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(activity, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String year, String month, String day) {
                results.add(year + month + day);
            }

            @Override
            public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                results.add("minute");
            }

            @Override
            public void getHourMinute(String hour, String minute) {
                results.add(hour + ":" + minute);
            }

            @Override
            public void getMonthTime(String year, String month) {
                results.add("month");
            }
        });
        // The mode selects which callback fires on confirm.
        dialog.setTimePickerGone(mode);
        dialog.showDateChooseDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
