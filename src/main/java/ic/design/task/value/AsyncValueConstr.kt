/*
 * Builds AsyncValue instances from lambdas by subclassing AsyncValueImpl, with each override
 * forwarding to the matching parameter. The first form hands raw values to watchers unchanged. The
 * second maps each raw value through modify before watchers see it. The defaults make a load that
 * never calls back and returns no task, and they treat every raw value as successful and never as
 * finished.
 */
package ic.design.task.value

import ic.ifaces.cancelable.Cancelable

fun <Value> AsyncValue (
	load: ((Value) -> Unit) -> Cancelable? = { null },
	isSuccessful: (Value) -> Boolean = { true },
	isFinished: (Value) -> Boolean = { false }
) : AsyncValue<Value>
{
	return object : AsyncValueImpl<Value, Value>() {

		override fun load (
			callback: (value: Value) -> Unit
		) : Cancelable?
		{
			return load(callback)
		}


		override fun modify (
			value: Value
		) : Value
		{
			return value
		}


		override fun isSuccessful (
			value: Value
		) : Boolean
		{
			return isSuccessful(value)
		}


		override fun isFinished (
			value: Value
		) : Boolean
		{
			return isFinished(value)
		}

	}
}



/**
 * Success and finish are judged on the raw value, before modify runs.
 */
fun <RawValue, ModifiedValue> AsyncValue (
	load: ((RawValue) -> Unit) -> Cancelable? = { null },
	isSuccessful: (RawValue) -> Boolean = { true },
	isFinished: (RawValue) -> Boolean = { false },
	modify: (RawValue) -> ModifiedValue
) : AsyncValue<ModifiedValue>
{
	return object : AsyncValueImpl<RawValue, ModifiedValue>() {

		override fun load (
			callback: (value: RawValue) -> Unit
		) : Cancelable?
		{
			return load(callback)
		}


		override fun modify (
			value: RawValue
		) : ModifiedValue
		{
			return modify(value)
		}


		override fun isSuccessful (
			value: RawValue
		) : Boolean
		{
			return isSuccessful(value)
		}


		override fun isFinished (
			value: RawValue
		) : Boolean
		{
			return isFinished(value)
		}

	}
}
