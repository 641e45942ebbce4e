/*
 * Supplies the storage, ephemeral-value, locale, charset and crypto engines from their JVM
 * implementations to any platform built on it. Being abstract, it leaves BasePlatform's other
 * abstract members to subclasses. These overrides are not final, so a subclass may still replace
 * any of the five.
 */
package ic.base.platform

import ic.storage.impl.JvmStorageEngine
import ic.storage.impl.StorageEngine
import ic.struct.value.ephemeral.impl.EphemeralEngine
import ic.struct.value.ephemeral.impl.JvmEphemeralEngine
import ic.util.crypto.impl.CryptoEngine
import ic.util.crypto.impl.JvmCryptoEngine
import ic.util.locale.impl.JvmLocaleEngine
import ic.util.locale.impl.LocaleEngine
import ic.util.text.charset.impl.CharsetsEngine
import ic.util.text.charset.impl.JvmCharsetsEngine

/**
 * The engines that the JDK alone provides; a JVM platform supplies the rest.
 */
abstract class JvmBasePlatform : BasePlatform() {

	override fun getStorageEngine(): StorageEngine = JvmStorageEngine

	override fun getEphemeralEngine(): EphemeralEngine = JvmEphemeralEngine

	override fun getLocaleEngine(): LocaleEngine = JvmLocaleEngine

	override fun getCharsetsEngine(): CharsetsEngine = JvmCharsetsEngine

	override fun getCryptoEngine(): CryptoEngine = JvmCryptoEngine

}
