/*
 * Covers shopping flows against StubServer: each test launches through ShopStart, walks screens
 * found by fragment tag, and checks both what views show and the cart through getCartApi. Loads
 * are asynchronous, so reads sit behind waitUntil or pump, and search also needs a real sleep for
 * its debounce. The helpers search, productDetail, openCart and chooseAnotherPharmacy hold the
 * shared steps; order posts straight to the server to change its stock without going through the
 * app.
 */
package com.ralrimex.add.shop

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ralrimex.add.R
import com.ralrimex.add.custom.BetterButton
import com.ralrimex.add.io.cart.getCartApi
import com.ralrimex.add.ui.common.ShopsPagerView
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.CatalogueFragment
import com.ralrimex.add.shop.ShopStart.click
import com.ralrimex.add.shop.ShopStart.count
import com.ralrimex.add.shop.ShopStart.pump
import com.ralrimex.add.shop.ShopStart.shown
import com.ralrimex.add.shop.ShopStart.tab
import com.ralrimex.add.shop.ShopStart.texts
import com.ralrimex.add.views.activities.MainStart.item
import com.ralrimex.add.views.activities.MainStart.recreated
import com.ralrimex.add.views.activities.MainStart.remade
import com.ralrimex.add.custom.BetterToolbar
import com.ralrimex.add.views.activities.MainStart.text
import com.ralrimex.add.shop.ShopStart.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Catalogue, search, product detail, cart and order, choice of the pharmacy. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityGeocoder::class])
class ShopJobsTest {

	// What the test started ends before the next test starts
	@After fun settle() = MainStart.settle()

	@Test fun catalogueToProductListAddsToTheCart() {
		val main = ShopStart.launch()
		// The third tab holds the catalogue; tab<CatalogueFragment>() names the fragment type to
		// fetch.
		main.shown("MainFragment").click(R.id.thirdTab)
		val catalogue = main.tab<CatalogueFragment>().requireView()
		// Each entry is titled for the category it opens.
		assertEquals(listOf("Medicines", "Vitamins and supplements", "Beauty and care", "Mother and baby", "Medical devices"),
			catalogue.texts(R.id.catalogueTitle))
		catalogue.item(0).click()
		val subcategories = main.shown("SubCatalogueFragment")
		waitUntil("subcategories") { subcategories.count() > 0 }
		// Headers and their subcategories, from the categories the splash screen stored.
		assertEquals(listOf("Знеболювальні", "Таблетки від болю", "Мазі та гелі", "Застуда та грип", "Від кашлю", "Від нежитю"),
			subcategories.texts(R.id.title))
		// Index 1 is the first subcategory under the first header, since header rows sit in the
		// same list as their subcategories.
		subcategories.item(1).click()
		val products = main.shown("ProductsListFragment")
		waitUntil("the goods") { products.count() > 0 }
		// The goods without a price are left out.
		assertEquals(listOf("Парацетамол 500 мг, таблетки №20", "Ібупрофен 200 мг, таблетки №50", "Ібупрофен суспензія для дітей 100 мг/5 мл, 100 мл"),
			products.texts(R.id.dragTitle))
		// Item 1 is the good with id 1002, as the cart check below confirms.
		assertEquals("64.9 UAH", products.item(1).text(R.id.moneyAmount))
		// The tap changes the cart at once, so the quantity and the button label are checked
		// without waiting.
		products.item(1).click(R.id.addToCard)
		assertEquals(1, getCartApi().getProductQuantity(1002))
		assertEquals("In cart", products.item(1).requireViewById<BetterButton>(R.id.addToCard).text)
	}

	@Test fun catalogueScreensOutliveARecreation() {
		val main = ShopStart.launch()
		main.shown("MainFragment").click(R.id.thirdTab)
		main.tab<CatalogueFragment>().requireView().item(0).click()
		val subcategories = main.shown("SubCatalogueFragment")
		waitUntil("subcategories") { subcategories.count() > 0 }
		// Made anew from its arguments, it keeps its category
		assertEquals("Medicines", main.remade("SubCatalogueFragment").requireViewById<BetterToolbar>(R.id.toolbar).tile.text)
		subcategories.item(1).click()
		waitUntil("the goods") { main.shown("ProductsListFragment").count() > 0 }
		// recreated rebuilds the activity from the products screen; the rebuilt one must still
		// find MainFragment.
		main.recreated().shown("MainFragment")
	}

	private fun search(main: MainActivity, text: String): View {
		val search = main.shown("SearchFragment")
		// Setting the text starts the search's debounce timer.
		search.requireViewById<EditText>(R.id.searchEditText).setText(text)
		// The search waits until typing has paused for 300 ms of the wall clock.
		Thread.sleep(350)
		// The sleep covers the wall-clock pause; pump then runs the work it released before
		// results are read.
		pump(500)
		// Returns the same search view, so a test can type several queries into it in turn.
		return search
	}

	@Test fun searchFindsTheGoodsAndSaysWhenNothingMatches() {
		val main = ShopStart.launch()
		main.shown("MainFragment").click(R.id.centerTab)
		// A misspelled name finds nothing, so the empty-result text must show and the list stay
		// empty.
		val search = search(main, "Парацетамл")
		val nothingFound = search.requireViewById<View>(R.id.noResultsFoundText)
		waitUntil("nothing found") { nothingFound.visibility == View.VISIBLE }
		assertEquals(0, search.count())
		// The pull-to-refresh header closes before it can search again.
		pump(1500)
		// The same search fragment is reused; search only types into it again.
		search(main, "парацетамол")
		waitUntil("the goods") { search.count() > 0 }
		assertEquals(View.GONE, nothingFound.visibility)
		// Two goods match, in this order; item 0 is id 1001, as the cart check below shows.
		assertEquals(listOf("Парацетамол 500 мг, таблетки №20", "Парацетамол 500 мг, таблетки №10"), search.texts(R.id.dragTitle))
		search.item(0).click(R.id.addToCard)
		assertEquals(1, getCartApi().getProductQuantity(1001))
		// Under three letters nothing is searched: the goods found stay.
		pump(1500)
		search(main, "ві")
		// pump(1000) waits well past the debounce; the earlier results must stay and the
		// empty-result text stay hidden.
		pump(1000)
		assertEquals(listOf("Парацетамол 500 мг, таблетки №20", "Парацетамол 500 мг, таблетки №10"), search.texts(R.id.dragTitle))
		assertEquals(View.GONE, nothingFound.visibility)
	}

	/** The detail of the one product that a search for [name] finds, once its name, shops and first price are in. */
	private fun productDetail(main: MainActivity, name: String): View {
		main.shown("MainFragment").click(R.id.centerTab)
		val search = search(main, name)
		// Exactly one match makes item 0 the product wanted.
		waitUntil("the goods") { search.count() == 1 }
		search.item(0).click()
		val detail = main.shown("DetailedDragFragment")
		// The two nearest shops of the city that have it, then the button to choose another.
		waitUntil("the nearest shops") { detail.requireViewById<ShopsPagerView>(R.id.carousel).asViewPager2.adapter?.itemCount == 3 }
		// The product and the first shop's price come in before another shop is asked.
		MainStart.settle()
		return detail
	}

	@Test fun productDetailShowsPricesOfTheNearestShopsAndBookmarks() {
		val main = ShopStart.launch()
		val detail = productDetail(main, "диклофенак")
		val carousel = detail.requireViewById<ShopsPagerView>(R.id.carousel)
		assertEquals("Диклофенак гель 5%, 50 г", detail.text(R.id.dragTitle))
		assertEquals("вул. Хрещатик, 22", carousel.selectedShop.name)
		// 89.0 is the first shop's price; moving the pager to page 1 must switch it to the second
		// shop's 91.0.
		assertEquals("89.0 UAH", detail.text(R.id.moneyAmount))
		// Setting currentItem selects the second nearest shop, which reloads the price.
		carousel.asViewPager2.currentItem = 1
		waitUntil("the price in the second shop") { detail.text(R.id.moneyAmount) == "91.0 UAH" }
		assertEquals("вул. Саксаганського, 96", carousel.selectedShop.name)
		// It is in the customer's favourites on the server.
		waitUntil("the favourites") { detail.text(R.id.bookmark_button_text) == "Remove from favourites" }
		detail.click(R.id.bookmark_linear_layout)
		// Checked right after the click with no wait, so the toggle must update the label before
		// any server answer.
		assertEquals("Add to favourites", detail.text(R.id.bookmark_button_text))
		// The same button adds and then removes: quantity 1 after the first tap, 0 after the
		// second.
		detail.click(R.id.basketButton)
		assertEquals(1, getCartApi().getProductQuantity(1003))
		assertEquals("In cart", detail.text(R.id.basketText))
		detail.click(R.id.basketButton)
		assertEquals(0, getCartApi().getProductQuantity(1003))
	}

	@Test fun productDetailListsTheNearestShopsWhateverElseIsInTheCart() {
		val main = ShopStart.launch()
		// A good already in the cart that this product's shops need not carry must not change
		// which shop comes first.
		getCartApi().incrementProduct(1001)
		val carousel = productDetail(main, "диклофенак").requireViewById<ShopsPagerView>(R.id.carousel)
		assertEquals("вул. Хрещатик, 22", carousel.selectedShop.name)
	}

	@Test fun productDetailInATownWithoutPharmaciesShowsNoShop() {
		val main = ShopStart.launch()
		// The location lies in a town that has none of the network's pharmacies.
		Utils.setCurrentLocationCity("Ірпінь")
		main.shown("MainFragment").click(R.id.centerTab)
		val search = search(main, "диклофенак")
		waitUntil("the goods") { search.count() == 1 }
		search.item(0).click()
		val detail = main.shown("DetailedDragFragment")
		// Waits on the title, since a carousel that stays empty gives nothing to wait for.
		waitUntil("the product") { detail.text(R.id.dragTitle) == "Диклофенак гель 5%, 50 г" }
		MainStart.settle()
		// Zero items, not even the page that opens the choice of pharmacy, against the three that
		// productDetail waits for.
		assertEquals(0, detail.requireViewById<ShopsPagerView>(R.id.carousel).asViewPager2.adapter!!.itemCount)
	}

	@Test fun aProductDetailMadeAnewShowsItsProduct() {
		val main = ShopStart.launch()
		productDetail(main, "диклофенак")
		// remade builds the fragment anew; waitUntil covers the reload of its product.
		val remade = main.remade("DetailedDragFragment")
		waitUntil("the product") { remade.text(R.id.dragTitle) == "Диклофенак гель 5%, 50 г" }
	}

	private fun openCart(main: MainActivity): View {
		main.shown("MainFragment").click(R.id.thirdTab)
		val toolbar = main.tab<CatalogueFragment>().requireView().requireViewById<Toolbar>(R.id.toolbar)
		// The cart opens from the catalogue toolbar's action view, so the catalogue tab is opened
		// first.
		toolbar.menu.findItem(R.id.cart).actionView!!.click()
		val cart = main.shown("MyShoppingCartFragment")
		// A price on the first row means the shop's prices, not only the cart's goods, have
		// arrived.
		waitUntil("the cart") { cart.count() > 0 && cart.item(0).text(R.id.moneyAmount).isNotEmpty() }
		return cart
	}

	@Test fun cartChangesQuantitiesAndChecksOutWithABill() {
		val main = ShopStart.launch()
		// Both goods go in before the cart opens, so the cart screen loads them together.
		getCartApi().incrementProduct(1001)
		getCartApi().incrementProduct(1003)
		val cart = openCart(main)
		assertEquals(listOf("Парацетамол 500 мг, таблетки №20", "Диклофенак гель 5%, 50 г"), cart.texts(R.id.dragTitle))
		assertEquals(listOf("1", "1"), cart.texts(R.id.dragsCount))
		// The nearest shop that has the whole cart, with its prices.
		assertEquals("вул. Хрещатик, 22", cart.requireViewById<ShopsPagerView>(R.id.carousel).selectedShop.name)
		// One more of the first good raises 117.50 to 146.00, so it costs 28.50 there and the
		// second 89.00, the same price as on the detail screen.
		assertEquals("Check out for 117.50 UAH", cart.text(R.id.basketText))
		cart.item(0).click(R.id.increaseIcon)
		assertEquals(2, getCartApi().getProductQuantity(1001))
		assertEquals("Check out for 146.00 UAH", cart.text(R.id.basketText))
		assertTrue(cart.requireViewById<View>(R.id.checkout).isEnabled)
		// A successful checkout shows a dialog with the bill number and the shop, and empties the
		// cart.
		cart.click(R.id.checkout)
		waitUntil("the order") { ShadowDialog.getLatestDialog() is AlertDialog }
		val dialog = ShadowDialog.getLatestDialog() as AlertDialog
		// The server's first bill number.
		assertEquals("Your order number 700001", dialog.requireViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
		assertEquals("вул. Хрещатик, 22", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
		assertTrue(getCartApi().isCartEmpty())
	}

	@Test fun checkoutShowsTheServersErrorWhenAGoodIsGone() {
		val main = ShopStart.launch()
		// Four units of one good, all that the shop holds in the server's data.
		repeat(4) { getCartApi().incrementProduct(1007) }
		val cart = openCart(main)
		assertTrue(cart.requireViewById<View>(R.id.checkout).isEnabled)
		// Meanwhile another customer buys one of the four in the shop.
		order(380671112233L, goods = 1007, quantity = 1, shop = 101)
		// The app still counts four on hand, so checkout stays enabled and only the server
		// refuses.
		cart.click(R.id.checkout)
		waitUntil("the server's answer") { ShadowToast.getLatestToast() != null }
		// The server's error text is shown as it comes, in a toast.
		assertEquals("Недостатньо в аптеці вул. Хрещатик, 22: Вітамін D3 2000 МО, капсули №60", ShadowToast.getTextOfLatestToast())
		// After the refusal no order dialog appears and the cart keeps its four units.
		assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
		assertEquals(4, getCartApi().getProductQuantity(1007))
	}

	/**
	 * Posts a one-line order straight to the order API, outside the app, and fails the test unless
	 * the answer reports success with "s":true.
	 */
	private fun order(phone: Long, goods: Long, quantity: Int, shop: Long) {
		val connection = URL("http://orders.example:8239/api/addRequest").openConnection() as HttpURLConnection
		connection.requestMethod = "POST"
		connection.doOutput = true
		// use closes the request stream; reading inputStream afterwards sends the request and
		// waits for the answer.
		connection.outputStream.use {
			it.write("""{"m":"addRequest","p":{"customerPhoneNo":"$phone","goods":[{"goodsID":$goods,"goodsQty":$quantity,"branchID":$shop}]}}""".toByteArray())
		}
		assertTrue(connection.inputStream.bufferedReader().readText().contains("\"s\":true"))
	}

	/** Taps the carousel's last page, the button that opens the choice of the pharmacy. */
	private fun MainActivity.chooseAnotherPharmacy(carousel: ShopsPagerView): View {
		// The last index is itemCount - 1: with two shops and the choice button, page 2.
		carousel.asViewPager2.currentItem = carousel.asViewPager2.adapter!!.itemCount - 1
		pump()
		// ViewPager2 keeps its pages in an internal RecyclerView as child 0; it is measured and
		// laid out by hand at 1080 by 400 so a view holder exists for the current position, for
		// which findViewHolderForAdapterPosition would otherwise give null.
		val pages = carousel.asViewPager2.getChildAt(0) as RecyclerView
		pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
		pages.layout(0, 0, 1080, 400)
		pages.findViewHolderForAdapterPosition(carousel.asViewPager2.currentItem)!!.itemView.click()
		return shown("ChoosePharmacyDepartmentFragment")
	}

	@Test fun choosePharmacyFiltersByNameRoundTheClockAndWholeCart() {
		val main = ShopStart.launch()
		// One unit of good 1003, so the whole-cart checks concern only it.
		getCartApi().incrementProduct(1003)
		val cart = openCart(main)
		val choose = main.chooseAnotherPharmacy(cart.requireViewById(R.id.carousel))
		// Every shop of the city, nearest first; the one without the cart's good says so.
		waitUntil("every shop") { choose.count() == 3 }
		// pump(500) lets late updates land before the order of the rows is read.
		pump(500)
		assertEquals(listOf("вул. Хрещатик, 22", "вул. Саксаганського, 96", "просп. Перемоги, 41"), choose.texts(R.id.departmentStreet))
		// Only the third shop lacks the good, so only its label shows.
		assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0 until 3).map { choose.item(it).requireViewById<View>(R.id.selfOrderLabel).visibility })
		val roundTheClock = choose.requireViewById<CheckBox>(R.id.twentyFourCheckbox)
		// Checking the box reloads the list, and one shop stays.
		roundTheClock.isChecked = true
		waitUntil("the shops open round the clock") { choose.count() == 1 }
		assertEquals(listOf("вул. Хрещатик, 22"), choose.texts(R.id.departmentStreet))
		// Each change loads the list anew, and a late answer to an earlier change can still replace it: the list
		// is let settle before the next change.
		roundTheClock.isChecked = false
		waitUntil("every shop again") { choose.count() == 3 }
		choose.requireViewById<CheckBox>(R.id.allGoodsThereCheckbox).isChecked = true
		// The whole-cart filter drops the shop without the good, leaving two.
		waitUntil("the shops with the whole cart") { choose.count() == 2 }
		pump(500)
		assertEquals(listOf("вул. Хрещатик, 22", "вул. Саксаганського, 96"), choose.texts(R.id.departmentStreet))
		// A partial, lower-case street name leaves one shop.
		choose.requireViewById<EditText>(R.id.streetEditText).setText("саксаг")
		waitUntil("the shops by name") { choose.count() == 1 }
		// choose on the row picks that shop and closes the choice screen.
		choose.item(0).click(R.id.choose)
		// Back in the cart, which is now to be collected there.
		waitUntil("the cart") { main.supportFragmentManager.findFragmentByTag("ChoosePharmacyDepartmentFragment") == null }
		// 91.00 is one unit's price at the chosen shop, the same good that cost 91.0 on the detail
		// screen's second page.
		assertEquals("Check out for 91.00 UAH", cart.text(R.id.basketText))
		// alternativeMainShop must be set once a shop has been chosen here.
		assertFalse(cart.requireViewById<ShopsPagerView>(R.id.carousel).alternativeMainShop == null)
	}

	@Test fun productDetailShowsThePriceOfThePharmacyChosenForIt() {
		val main = ShopStart.launch()
		val detail = productDetail(main, "Вітамін C")
		val carousel = detail.requireViewById<ShopsPagerView>(R.id.carousel)
		// 45.0 is the nearest shop's price, before any choice.
		assertEquals("45.0 UAH", detail.text(R.id.moneyAmount))
		val choose = main.chooseAnotherPharmacy(carousel)
		// The street filter leaves the third shop only.
		choose.requireViewById<EditText>(R.id.streetEditText).setText("перем")
		waitUntil("the shop by name") { choose.count() == 1 }
		choose.item(0).click(R.id.choose)
		waitUntil("the product") { main.supportFragmentManager.findFragmentByTag("ChoosePharmacyDepartmentFragment") == null }
		// Page 0 now shows the chosen shop, with its own price.
		assertEquals("просп. Перемоги, 41", carousel.selectedShop.name)
		// The price reloads for the chosen shop, so the check waits rather than reading at once.
		waitUntil("the chosen shop's price") { detail.text(R.id.moneyAmount) == "44.5 UAH" }
	}
}
