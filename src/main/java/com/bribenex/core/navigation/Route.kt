/*
 * Models each navigation destination as a type-safe route, with any screen arguments carried as
 * data class fields. Every route states through requiresAuth whether a login is needed to enter
 * it. All routes fix it as a constant except Web, which derives it from its content spec on each
 * read. Data objects and data classes compare by value, so two routes built with equal arguments
 * are equal.
 */
package com.bribenex.core.navigation

import app.auth5.TokenStatus
import app.navigation.SettingsSection
import app.auth8.AccessLevel
import app.auth8.WebContentSpec

/**
 * 类型安全的导航路由建模。
 *
 * 每个路由声明 `requiresAuth`：是否需登录方可进入。
 */
sealed interface Route {
  /** true＝需登录方可进入。 */
  val requiresAuth: Boolean

  // ---- 主壳 ----
  data object Main : Route { override val requiresAuth = true }

  // ---- 登录/注册 ----
  data class Login(val reason: TokenStatus?) : Route { override val requiresAuth = false }
  /**
   * Registration can be reached before login, like Login itself.
   */
  data object Register : Route { override val requiresAuth = false }

  // ---- 忘记密码 ----
  data object ForgotPwd : Route { override val requiresAuth = false }

  /**
   * Recovery, like ForgotPwd, is open without a login, so a signed-out user can reach it.
   */
  data object Recovery : Route { override val requiresAuth = false }

  // ---- KYC ----
  data object Kyc : Route { override val requiresAuth = true }

  // ---- 支付密码 ----
  data object PayPassword : Route { override val requiresAuth = true }

  // ---- 更改登录密码 ----
  data object ChangeLoginPassword : Route { override val requiresAuth = true }

  // ---- 注销账户 ----
  data object DeleteAccount : Route { override val requiresAuth = true }

  // ---- 更换绑定邮箱 ----
  data object ChangeEmail : Route { override val requiresAuth = true }

  // ---- 充值/兑换/卡购 ----
  data object Deposit : Route { override val requiresAuth = true }
  /**
   * Swap and Buy, like Deposit, need a login.
   */
  data object Swap : Route { override val requiresAuth = true }
  data object Buy : Route { override val requiresAuth = true }

  /** 申请虚拟卡。 */
  data object ApplyCard : Route { override val requiresAuth = true }

  /** 卡详情页。 */
  data class CardDetail(val cardId: String) : Route { override val requiresAuth = true }

  /** 卡片敏感信息页。 */
  data class CardSensitive(
    val cardId: String,
  ) : Route {
    /**
     * The sensitive-info page is keyed by the same cardId as CardDetail and also needs a login.
     */
    override val requiresAuth = true
  }

  // ---- 设置 ----
  data class Settings(
    val section: SettingsSection,
  ) : Route {
    /**
     * A single Settings route covers every section. The section argument picks which one is shown,
     * and each section needs a login.
     */
    override val requiresAuth = true
  }

  // ---- 推荐邀请 ----
  data object Referral : Route { override val requiresAuth = true }

  /**
   * 通用网页内容页。
   */
  data class Web(
    val spec: WebContentSpec,
  ) : Route {
    /** 仅 PUBLIC 可无需登录进入；其余需登录。 */
    override val requiresAuth: Boolean
      get() = spec.access != AccessLevel.PUBLIC
  }

  /**
   * Welcome and every route after it up to UiKitGallery report false, including the debug and
   * network-log pages, so none of them needs a login.
   */
  data object Welcome : Route { override val requiresAuth = false }  // 欢迎页：登录前可见

  /** 关于页。 */
  data object About : Route { override val requiresAuth = false }

  /** 开发者调试工具。 */
  data object DevTools : Route { override val requiresAuth = false }

  /** 网络日志列表页。 */
  data object NetworkLogs : Route { override val requiresAuth = false }

  /** 网络日志详情页。 */
  data class NetworkLogDetail(
    val id: Long,
  ) : Route { override val requiresAuth = false }

  /** UI 元素库展示页。 */
  data object UiKitGallery : Route { override val requiresAuth = false }

  // ---- 通知中心 ----
  data object Notifications : Route { override val requiresAuth = true }

  /** 通知详情页。 */
  data class NotificationDetail(
    val notificationNo: String,
    val title: String,
    val content: String,
    val createdAtMs: Long,
  ) : Route { override val requiresAuth = true }

  /** 交易记录。 */
  data class Transactions(
    val types: List<*>,
    val cardId: String?,
  ) : Route { override val requiresAuth = true }

  /** 交易详情。 */
  data class TxnDetail(
    val platformOrderId: String,
    val channel: String,
  ) : Route { override val requiresAuth = true }
}
