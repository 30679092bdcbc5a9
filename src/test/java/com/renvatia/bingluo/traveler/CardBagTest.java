/*
 * Checks the home page's card list and the adapter behind it. The first test loads a first page of
 * ten cards, scrolls to the end to fetch a second page with a progress row shown meanwhile, and
 * then confirms that no further page is asked for after an empty one. The second test builds the
 * adapter with no activity and checks the empty row, the progress row and the icon and background
 * pair picked for each card type. Both tests feed in card arrays made by cards, one through the
 * fake card-list answer and one straight through Gson.
 */
package com.renvatia.bingluo.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatia.bingluo.traveler.activity.MainActivity;
import com.renvatia.bingluo.traveler.adapter.EmptyViewHolder;
import com.renvatia.bingluo.traveler.adapter.ItemHolder;
import com.renvatia.bingluo.traveler.adapter.ItemsAdapter;
import com.renvatia.bingluo.traveler.adapter.ProgressViewHolder;
import com.renvatia.bingluo.traveler.model.Bag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The card bag on the home page, and the adapter's rows. */
public class CardBagTest extends AppTest {
    /**
     * Builds a JSON array of cards numbered from to to inclusive. Each card number is 88001
     * followed by the index padded to five digits, the type is taken from {1,3,4,5,6} by index mod
     * 5, and the money is the index plus ".00". For example, i = 12 gives CardNo 8800100012,
     * CardType 4 (12 % 5 = 2), CardTypeName 卡12 and Emoney 12.00.
     */
    static String cards(int from, int to) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i <= to; i++) {
            // A comma goes only before the second and later cards, so from == to gives a
            // one-element array and from > to gives "[]".
            json.append(i > from ? "," : "").append("{\"CardNo\":\"88001").append(String.format("%05d", i))
                    .append("\",\"CardType\":").append(new int[] {1, 3, 4, 5, 6}[i % 5])
                    .append(",\"CardTypeName\":\"卡").append(i).append("\",\"Emoney\":\"").append(i).append(".00\"}");
        }
        return json.append("]").toString();
    }

    @Test
    public void homePageListsTheFirstPageThenLoadsTheNextAtTheEnd() throws Exception {
        storeLogin();
        answers.put("/User/login.ashx", ok("[" + USER + "]"));
        answers.put("/card/CardList.ashx", ok(cards(1, 10)));
        MainActivity main = open(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_home_bag);
        // Ten is the size of the first page answered above.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("100001", sent("/card/CardList.ashx").get("UserCode"));
        assertEquals("1", sent("/card/CardList.ashx").get("PageNum"));
        // Running the main looper's queue lets the list lay out its rows, so that getChildAt(0)
        // has a view to read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.item_bag_cardno);
        // Card 1 from cards(1, 10) has number 8800100001, shown after the label.
        assertEquals("卡号：8800100001", first.getText().toString());

        // The answer is swapped before the scroll, so the request for page 2 gets cards 11 and 12.
        answers.put("/card/CardList.ashx", ok(cards(11, 12)));
        list.scrollBy(0, 5000);
        // Right after the scroll there are eleven items: the ten cards plus a row of type 2 at
        // position 10, which is the progress row shown while page 2 loads.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(10));
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", sent("/card/CardList.ashx").get("PageNum"));
        // Once page 2 arrives the progress row is gone, and position 11 holds a card row of type
        // 0.
        assertEquals(0, list.getAdapter().getItemViewType(11));

        answers.put("/card/CardList.ashx", ok("[]"));
        list.scrollBy(0, 5000);
        // The third page comes back empty, so the count stays at 12 after PageNum 3 is sent.
        await(() -> "3".equals(sent("/card/CardList.ashx").get("PageNum")) && list.getAdapter().getItemCount() == 12);
        // The request count is kept so the test can show that scrolling up and back down sends
        // nothing more.
        int asked = requests.size();
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        // The sleep and the idle give any request the scroll might start time to be recorded
        // before the counts are compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no page after an empty one", asked, requests.size());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void adapterShowsAnEmptyRowAProgressRowAndOneStylePerCardType() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<Bag> bags = new ArrayList<>();
        ItemsAdapter adapter = new ItemsAdapter(RuntimeEnvironment.getApplication(), bags, list);
        // With no bags the adapter still reports one item, the empty row.
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof EmptyViewHolder);

        // cards(0, 4) gives five cards of types 1, 3, 4, 5 and 6 in that order, since i mod 5 is i
        // here.
        bags.addAll(new Gson().<List<Bag>>fromJson(cards(0, 4), new TypeToken<List<Bag>>() { }.getType()));
        // A null entry at position 5 is what the adapter turns into the progress row.
        bags.add(null);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(5)) instanceof ProgressViewHolder);
        // Row i holds the icon and background drawables expected for card i, that is for types 1,
        // 3, 4, 5 and 6 in order.
        int[][] styles = {
                {R.drawable.png_card_jifen, R.drawable.png_card_jifenbg},
                {R.drawable.png_card_huiyuan, R.drawable.png_card_huiyuanbg},
                {R.drawable.png_card_vip, R.drawable.png_card_viphuiyuanbg},
                {R.drawable.png_card_service, R.drawable.png_card_servicebg},
                {R.drawable.png_card_vipservice, R.drawable.png_card_vipbg}};
        for (int i = 0; i < 5; i++) {
            ItemHolder holder = (ItemHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            assertEquals("余额：" + i + ".00", holder.item_bag_money.getText().toString());
            assertEquals(styles[i][0], shadowOf(holder.item_bag_cardicon.getBackground()).getCreatedFromResId());
            assertEquals(styles[i][1], shadowOf(holder.item_bag_bg.getBackground()).getCreatedFromResId());
        }
    }
}
