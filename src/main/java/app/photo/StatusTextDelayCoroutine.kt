package app.photo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 根据当前提示是否包含失败类关键词，决定延迟清空的时长。
 * (The collect form runs it each time its message changes.)
 * */
suspend fun statusTextDelay(
    context: MutableState<String>
) {
    // A single keyword match is enough to choose the longer delay.
    val isLongText = listOf("失败", "损坏", "丢失", "无法", "未授予", "上限")
        .any { context.value.contains(it) }
    // 失败类提示停留 4 秒，其余提示 1.8 秒后清空。
    delay(if (isLongText) 4_000L else 1_800L)
    context.value = ""
}
