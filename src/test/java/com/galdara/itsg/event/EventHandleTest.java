/*
 * Exercises the event handling pages: the paged status lists, the handling form for a pending
 * event, and the detail of a handled event. Each status list lives in a child fragment whose
 * "type" argument names the status; child() finds it and waitForList waits for its first row.
 * Expected ids come from the server's events table through ids(). After a submit, the tests read
 * the same table back to check the stored status and handling entries. The static helpers are
 * shared with other tests.
 */
package com.galdara.itsg.event;

import static com.galdara.itsg.event.EventReportTest.checkPhotos;
import static com.galdara.itsg.event.EventReportTest.deliverPictures;
import static com.galdara.itsg.event.EventReportTest.find;
import static com.galdara.itsg.event.EventReportTest.png;
import static com.galdara.itsg.event.EventReportTest.row;
import static com.galdara.itsg.event.EventReportTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventHandleBean;
import com.galdara.itsg.fragment.home.EventHandleFragment;
import com.galdara.itsg.fragment.home.EventHandleSuggestFragment;
import com.galdara.itsg.fragment.home.HandledDetailFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** G3 handling lists, G4 handling a pending event, G5 a handled event's detail. */
public class EventHandleTest extends AppTestCase {

    @Test
    public void listsPageAndOpenHandledDetail() {
        loginAs();
        EventHandleFragment page = openPage(EventHandleFragment.class, null);
        FragmentActivity activity = page.requireActivity();
        // 处理中: 15 a page, newest first; loading more brings the rest.
        List<Integer> clz = ids("clz");
        RecyclerView list = waitForList(page, "clz");
        assertEquals(clz.subList(0, 15), shownIds(list));
        // The refresh layout is the list's direct parent, and the fragment that owns the list is
        // looked up from the view.
        failedLoadMoreEnds((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.getParent(), androidx.fragment.app.FragmentManager.findFragment(list));
        waitFor(((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.getParent())::autoLoadMore); // taken once the refresh has settled
        // Waits until every pending event is loaded, then checks the order across all the pages.
        waitFor(() -> shownIds(list).size() == clz.size());
        assertEquals(clz, shownIds(list));

        // 已处理: a row opens the handled detail (G5) with its photos and preview.
        tap(find(page.getView(), "已处理"));
        RecyclerView ycl = waitForList(page, "ycl");
        assertEquals(ids("ycl"), shownIds(ycl));
        int id = shownIds(ycl).get(0);
        // Position 0 is the row for id, the first of shownIds.
        tap(ycl.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> current(activity) instanceof HandledDetailFragment && !text(current(activity).getView(), R.id.tvEventTitle).isEmpty());
        View detail = current(activity).getView();
        JsonObject e = row(server.table("events"), id);
        assertEquals(e.get("title").getAsString(), text(detail, R.id.tvEventTitle));
        assertEquals(e.get("location").getAsString(), text(detail, R.id.tvEventArea));
        assertEquals(e.get("witness").getAsString(), text(detail, R.id.tvContacts));
        assertEquals("网格员上报", text(detail, R.id.tvEventSource));
        // The centre's opinion is compared to a fixed text, not to a field of the event.
        assertEquals("请网格员尽快核实并处理", text(detail, R.id.tvCenterIdea));
        checkPhotos(detail, e);

        // 已办结 rows open the same detail page.
        activity.onBackPressed();
        waitFor(() -> find(page.getView(), "已办结") != null);
        tap(find(page.getView(), "已办结"));
        RecyclerView ybj = waitForList(page, "ybj");
        assertEquals(ids("ybj"), shownIds(ybj));
        tap(ybj.findViewHolderForAdapterPosition(0).itemView);
        // The expected title is read from the backend so the wait can match the detail's title
        // text.
        String title = row(server.table("events"), ids("ybj").get(0)).get("title").getAsString();
        waitFor(() -> current(activity) instanceof HandledDetailFragment && title.equals(text(current(activity).getView(), R.id.tvEventTitle)));
    }

    @Test
    public void handlesPendingEventAndListsReload() throws Exception {
        loginAs();
        EventHandleFragment page = openPage(EventHandleFragment.class, null);
        FragmentActivity activity = page.requireActivity();
        RecyclerView list = waitForList(page, "clz");
        int id = shownIds(list).get(0);
        JsonObject e = row(server.table("events"), id);
        // openFirst taps position 0, the same row whose id was read above.
        EventHandleSuggestFragment suggest = openFirst(page, list);
        View root = suggest.getView();
        assertEquals(e.get("occurTime").getAsString(), text(root, R.id.tvEventTime));
        assertEquals(e.get("location").getAsString(), text(root, R.id.tvEventArea));
        assertEquals(e.get("detail").getAsString(), text(root, R.id.tvEventDetail));
        assertEquals("请网格员尽快核实并处理", text(root, R.id.tvCenterIdea));

        // Each confirm checks the next missing input in turn: opinion first, then attachment.
        confirm(root, "请填写处理意见");
        ((EditText) root.findViewById(R.id.etReportCon)).setText("已到现场清理完毕");
        // The counter shows the opinion's 8 characters against the limit of 200.
        assertEquals("8 / 200", text(root, R.id.tvConNum));
        confirm(root, "请选择附件");
        deliverPictures(suggest, root, png("h", 0x0000ff));
        RadioButton handledRadio = root.findViewById(R.id.rbHandleThree);
        // The third radio is checked before any tap. Tapping another and then tapping back shows
        // the choice follows taps.
        assertTrue(handledRadio.isChecked());
        tap(root.findViewById(R.id.rbHandleOne));
        tap(handledRadio);
        // The radio names the tab that the event moves to.
        assertEquals("已处理", handledRadio.getText().toString());
        confirm(root, "处理完成");

        // A successful confirm pops back to the list page.
        waitFor(() -> current(activity) == page);
        JsonObject handled = row(server.table("events"), id);
        assertEquals("ycl", handled.get("handleStatus").getAsString());
        JsonArray handles = handled.getAsJsonArray("handleList");
        // The newest handling entry is the last element of handleList.
        JsonObject h = handles.get(handles.size() - 1).getAsJsonObject();
        assertEquals("已到现场清理完毕", h.get("opinions").getAsString());
        assertEquals("ycl", h.get("handleStatus").getAsString());
        // One picture for the single PNG delivered.
        assertEquals(1, h.getAsJsonArray("pictureList").size());
        // The lists reload: the event left 处理中 and is in 已处理.
        waitFor(() -> !shownIds(list).contains(id) && shownIds(child(page, "ycl")).contains(id));
    }

    @Test
    public void noIdeaKeepsStatus() throws Exception {
        loginAs();
        EventHandleFragment page = openPage(EventHandleFragment.class, null);
        RecyclerView list = waitForList(page, "clz");
        int id = shownIds(list).get(0);
        EventHandleSuggestFragment suggest = openFirst(page, list);
        View root = suggest.getView();
        ((EditText) root.findViewById(R.id.etReportCon)).setText("无意见");
        deliverPictures(suggest, root, png("n", 0x00ffff));
        // The first radio keeps the event in clz; the opinion is still stored as a new handling
        // entry.
        tap(root.findViewById(R.id.rbHandleOne));
        confirm(root, "处理完成");
        JsonObject e = row(server.table("events"), id);
        assertEquals("clz", e.get("handleStatus").getAsString());
        assertEquals("无意见", last(id));
    }

    /**
     * Taps the button whose shown text is exactly 确认, then waits for the given toast.
     */
    static void confirm(View root, String toast) {
        tap(find(root, "确认"));
        waitForToast(toast);
    }

    /** The ids of the events in this handling state, newest first, as the backend holds them. */
    static List<Integer> ids(String status) {
        // Matches handleStatus exactly, such as clz, ycl or ybj, and orders the ids by createTime.
        return EventReportTest.newest(e -> status.equals(e.get("handleStatus").getAsString()));
    }

    /** Taps the first pending row and waits for the handling page (G4) with the centre's opinion loaded. */
    static EventHandleSuggestFragment openFirst(EventHandleFragment page, RecyclerView list) {
        // The wait needs the centre's opinion to be non-empty because the page loads it after it
        // opens.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> current(page.requireActivity()) instanceof EventHandleSuggestFragment
                && !text(current(page.requireActivity()).getView(), R.id.tvCenterIdea).isEmpty());
        return (EventHandleSuggestFragment) current(page.requireActivity());
    }

    /** The opinions of the last handling of an event. */
    static String last(int id) {
        // Fails with an index error if the event has no handling entries yet.
        JsonArray h = row(server.table("events"), id).getAsJsonArray("handleList");
        return h.get(h.size() - 1).getAsJsonObject().get("opinions").getAsString();
    }

    static RecyclerView child(EventHandleFragment page, String type) {
        // requireArguments throws for any child fragment without arguments. Fragments whose view
        // is not yet created are skipped, so this returns null until the list exists.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.equals(f.requireArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    static RecyclerView waitForList(EventHandleFragment page, String type) {
        // Also waits for the first row to be bound, so callers can tap position 0 and read its
        // holder.
        waitFor(() -> child(page, type) != null && child(page, type).getAdapter().getItemCount() > 0
                && child(page, type).findViewHolderForAdapterPosition(0) != null);
        return child(page, type);
    }

    static List<Integer> shownIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // Each item must be an EventHandleBean.RecordsBean; the ids come out in display order.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((EventHandleBean.RecordsBean) o).getId());
        }
        return ids;
    }
}
