/*
 * Loads a resource file's bytes by name through the app engine, throwing NotExistsException when
 * it is absent.
 */
package ic.app.res.funs

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform
import ic.base.throwables.NotExistsException
import ic.stream.sequence.ByteSequence

@Throws(NotExistsException::class)
fun getResFileOrThrow(name: String): ByteSequence =
    (AndroidBasePlatform as BasePlatform).getAppEngine().resources.getFileOrThrow(name)
