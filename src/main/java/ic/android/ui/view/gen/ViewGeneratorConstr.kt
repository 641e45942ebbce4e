/*
 * Wraps a lambda as an AndroidViewGenerator; each generateView call passes the receiving scope to
 * the lambda.
 */
package ic.android.ui.view.gen

import android.view.View

import ic.android.ui.view.scope.AndroidViewScope

inline fun AndroidViewGenerator (
	crossinline generateView: (AndroidViewScope) -> View
) : AndroidViewGenerator = object : AndroidViewGenerator {

	override fun AndroidViewScope.generateView (): View = generateView.invoke(this)

}
