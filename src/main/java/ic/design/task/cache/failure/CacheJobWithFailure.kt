package ic.design.task.cache.failure
