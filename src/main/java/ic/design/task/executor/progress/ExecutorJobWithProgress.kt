package ic.design.task.executor.progress
