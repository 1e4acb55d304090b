/*
 * Declares the Retrofit contract for the app's backend. Each suspend method maps to one HTTP GET
 * or POST and sends either a request object as the body or plain query parameters. Each returns
 * the raw Response with the payload inside Wrapper. Callers reach the implementation through the
 * ServiceHolder companion, whose instance must be assigned before any call. The routes cover
 * logging and config, ads, posts, payments and subscriptions, groups, follows, user profile and
 * login, referrals, support tickets and attachments.
 */
package app.network

import com.dalriza.sanatan.data.AdEvent
import com.dalriza.sanatan.data.AdPaymentRequest
import com.dalriza.sanatan.data.Address
import com.dalriza.sanatan.data.Advertiser
import com.dalriza.sanatan.data.AdvertiserRequest
import com.dalriza.sanatan.data.AndroidServerConfig
import com.dalriza.sanatan.data.AnswerRequest
import com.dalriza.sanatan.data.AttachmentRequest
import com.dalriza.sanatan.data.BusinessDetail
import com.dalriza.sanatan.data.CallRequest
import com.dalriza.sanatan.data.CashfreePayout
import com.dalriza.sanatan.data.EliteFollower
import com.dalriza.sanatan.data.EliteRequest
import com.dalriza.sanatan.data.EventData
import com.dalriza.sanatan.data.FcmRequest
import com.dalriza.sanatan.data.FollowCount
import com.dalriza.sanatan.data.FollowRequest
import com.dalriza.sanatan.data.Follower
import com.dalriza.sanatan.data.GroupAnswer
import com.dalriza.sanatan.data.GroupCreateRequest
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMemberDetails
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.GroupQuestion
import com.dalriza.sanatan.data.GroupRequest
import com.dalriza.sanatan.data.IntentRequest
import com.dalriza.sanatan.data.LangRequest
import com.dalriza.sanatan.data.LanguageDict
import com.dalriza.sanatan.data.LoginAccountRequest
import com.dalriza.sanatan.data.LogoutRequest
import com.dalriza.sanatan.data.MandateIntent
import com.dalriza.sanatan.data.MessageDeleteRequest
import com.dalriza.sanatan.data.MessageRequest
import com.dalriza.sanatan.data.NameUpdate
import com.dalriza.sanatan.data.NetworkAttachment
import com.dalriza.sanatan.data.Panchang
import com.dalriza.sanatan.data.PaymentRequest
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PaymentType
import com.dalriza.sanatan.data.PayoutRequest
import com.dalriza.sanatan.data.PhoneUpdate
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostSnapshot
import com.dalriza.sanatan.data.PostUpdateEvent
import com.dalriza.sanatan.data.PremiumRequest
import com.dalriza.sanatan.data.ProfilePicutureUpdate
import com.dalriza.sanatan.data.QuestionRequest
import com.dalriza.sanatan.data.Referral
import com.dalriza.sanatan.data.ReferralRequest
import com.dalriza.sanatan.data.SanatanAds
import com.dalriza.sanatan.data.SanatanAutoPay
import com.dalriza.sanatan.data.SanatanGroup
import com.dalriza.sanatan.data.SanatanPaymentRequest
import com.dalriza.sanatan.data.SupportTicket
import com.dalriza.sanatan.data.SupportTicketRequest
import com.dalriza.sanatan.data.TicketMessage
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.TokenRequest
import com.dalriza.sanatan.data.UpdateAds
import com.dalriza.sanatan.data.UpiUpdate
import com.dalriza.sanatan.data.User
import com.dalriza.sanatan.data.UserCount
import com.dalriza.sanatan.data.UserReferralBalance
import com.dalriza.sanatan.data.UserUpdate
import com.dalriza.sanatan.data.Wrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response

interface ApiService {

    /**
     * Nothing here assigns instance: SanatanApplication sets it before the first request.
     * appService reads the same object.
     */
    companion object ServiceHolder {
        /**
         * Being lateinit, reading this before assignment throws
         * UninitializedPropertyAccessException, so every call made through ServiceHolder fails
         * until it is set.
         */
        lateinit var instance: ApiService
        /**
         * A computed getter with no backing field: each access re-reads instance, so it reflects a
         * later reassignment and throws the same exception while instance is unset.
         */
        val appService: ApiService get() = instance
    }

    /**
     * Each method here returns Retrofit's Response, so an HTTP error status arrives as a Response
     * with isSuccessful false and an errorBody instead of an exception; only transport or
     * conversion failures throw from the suspend call.
     */
    @POST("utils/log")
    suspend fun sendLog( @Body data: EventData): Response<Wrapper<String?>>

    /**
     * The date is sent under the query key id, so a date string d produces utils/panchang?id=d.
     */
    @GET("utils/panchang")
    suspend fun getPanchang(@Query("id") date: String): Response<Wrapper<Panchang?>>

    /**
     * Takes no parameters; the platform segment android is fixed in the path.
     */
    @GET("utils/config/android")
    suspend fun getAndroidConfig(): Response<Wrapper<AndroidServerConfig?>>

    @GET("ads/advertiser")
    suspend fun getAdvertiser(): Response<Wrapper<Advertiser?>>

    @POST("ads/update")
    suspend fun updateAd(@Body ad: UpdateAds) : Response<Wrapper<String?>>

    @POST("ads/create/advertiser")
    suspend fun createAdvertiser(@Body advertiserRequest: AdvertiserRequest): Response<Wrapper<Advertiser?>>

    @POST("ads/create")
    suspend fun createAds( @Body ad: SanatanAds): Response<Wrapper<String?>>

    /**
     * Returns a Boolean payload, unlike updateAd and createAds, which return String.
     */
    @POST("ads/track/ad/event")
    suspend fun trackAdEvent(@Body adEvent: AdEvent) : Response<Wrapper<Boolean?>>

    /**
     * The ad type travels as the atype query value, and a single ad, possibly null, comes back.
     */
    @GET("ads/ads")
    suspend fun getAd(@Query("atype") adType: String): Response<Wrapper<SanatanAds?>>

    /**
     * Passes id as the aid query key; the returned list itself may be null, so check it before
     * iterating.
     */
    @GET("ads/list")
    suspend fun getAdsList(@Query("aid") id: String): Response<Wrapper<List<SanatanAds>?>>

    /**
     * Both keys are required and sent together, so aid a and id x give ads?aid=a&_id=x.
     */
    @GET("ads")
    suspend fun getAdById(@Query("aid") aid: String, @Query("_id") id: String): Response<Wrapper<SanatanAds?>>

    /**
     * When lang is null, Retrofit omits the lang parameter entirely instead of sending an empty
     * value.
     */
    @GET("post/snapshot")
    suspend fun getPostSnapshot(@Query("lang") lang: String?): Response<Wrapper<PostSnapshot?>>

    @POST("post/event")
    suspend fun postEvent(@Body postEvent: PostUpdateEvent): Response<Wrapper<String?>>

    /**
     * The leading slash makes Retrofit resolve this path against the root of the base URL's host
     * and drop any path the base URL carries. Relative paths such as post/event are appended to
     * that path instead, so the two forms reach the same prefix only when the base URL has no
     * path.
     */
    @POST("/post/create/user")
    suspend fun createPost(@Body post: Post): Response<Wrapper<String?>>

    /**
     * getUserPost and getOnlinePost take the same _id key and payload type but hit separate
     * routes.
     */
    @GET("post/user")
    suspend fun getUserPost(@Query("_id") id: String): Response<Wrapper<Post?>>

    @GET("post/online")
    suspend fun getOnlinePost(@Query("_id") id: String): Response<Wrapper<Post?>>

    /**
     * createAdPayment and createPremiumPayment both return a PaymentResponse, possibly null.
     */
    @POST("shop/ads/payment")
    suspend fun createAdPayment(@Body adPaymentRequest: AdPaymentRequest): Response<Wrapper<PaymentResponse?>>

    /**
     * Declared with a non-null UserCount payload, unlike every other single-object payload here,
     * which is nullable, and with a root-relative path like createPost.
     */
    @GET("/user/count")
    suspend fun getUserCount(): Response<Wrapper<UserCount>>

    @POST("shop/premium")
    suspend fun createPremiumPayment(@Body request: PremiumRequest) : Response<Wrapper<PaymentResponse?>>

    /**
     * cancelSubscription and updateIntentStatus both send an IntentRequest, but to different
     * routes.
     */
    @POST("shop/cancel/subscription")
    suspend fun cancelSubscription(@Body request: IntentRequest): Response<Wrapper<String?>>

    @GET("shop/autopays")
    suspend fun getAutopays(): Response<Wrapper<List<PaymentType>?>>


    /**
     * Root-relative, while sibling shop routes such as shop/check/status are resolved relative to
     * the base URL's path.
     */
    @POST("/shop/update/intent/status")
    suspend fun updateIntentStatus(@Body request: IntentRequest): Response<Wrapper<String?>>

    @POST("shop/check/status")
    suspend fun checkPaymentStatus(@Body request: PaymentRequest): Response<Wrapper<String?>>

    @POST("shop/elitev2")
    suspend fun createElite(@Body request: EliteRequest): Response<Wrapper<String?>>

    @GET("shop/subscriptions")
    suspend fun getSubscriptions(): Response<Wrapper<List<SanatanAutoPay>?>>

    /**
     * Elements of the list may be null even though the list itself may not, so filter out nulls
     * before use.
     */
    @GET("/group/membership")
    suspend fun getGroupMembership(): Response<Wrapper<List<GroupMember?>>>

    /**
     * Returns the created SanatanGroup, or a null payload.
     */
    @POST("/group/create")
    suspend fun createGroup(@Body groupCreateRequest: GroupCreateRequest): Response<Wrapper<SanatanGroup?>>

    /**
     * requestGroupJoin and leaveGroup send the same GroupRequest type to different routes.
     */
    @POST("/group/request")
    suspend fun requestGroupJoin(@Body groupJoinRequest: GroupRequest): Response<Wrapper<String?>>

    @POST("/group/send/message")
    suspend fun sendGroupMessage( @Body messageRequest: MessageRequest): Response<Wrapper<String?>>

    @POST("/group/send/question")
    suspend fun sendGroupQuestion(@Body questionRequest: QuestionRequest): Response<Wrapper<String?>>

    @POST("/group/send/answer")
    suspend fun sendGroupAnswer(@Body answerRequest: AnswerRequest): Response<Wrapper<String?>>

    /**
     * Query values are rendered with toString, so groupId 7, timestamp 0.0 and limit 20 give
     * /group/messages?group_id=7&updated_at=0.0&limit=20; the returned elements may be null.
     */
    @GET("/group/messages")
    suspend fun getGroupMessages(@Query("group_id") groupId: Long, @Query("updated_at") timestamp: Double, @Query("limit") limit: Int): Response<Wrapper<List<GroupMessage?>>>

    /**
     * Uses the same group_id, updated_at and limit scheme as getGroupMessages, but returns
     * questions.
     */
    @GET("/group/questions")
    suspend fun getGroupQuestions(@Query("group_id") groupId: Long, @Query("updated_at") timestamp: Double, @Query("limit") limit: Int): Response<Wrapper<List<GroupQuestion?>>>

    /**
     * Answers are fetched for one question by its String id within a Long group id, with no paging
     * parameters.
     */
    @GET("/group/answers")
    suspend fun getGroupAnswers(@Query("group_id") groupId: Long, @Query("question_id") questionId: String): Response<Wrapper<List<GroupAnswer?>>>

    /**
     * A relative path, unlike the root-relative /group routes around it, so any path in the base
     * URL is kept in front of it.
     */
    @POST("group/delete/messages")
    suspend fun deleteGroupMessages(@Body messageDeleteRequest: MessageDeleteRequest): Response<Wrapper<String?>>

    @POST("group/leave")
    suspend fun leaveGroup(@Body groupJoinRequest: GroupRequest): Response<Wrapper<String?>>

    /**
     * Filters by lang and pages with the same updated_at and limit pair as the message queries.
     */
    @GET("/group/list")
    suspend fun getGroups(@Query("lang") lang: String, @Query("updated_at") timestamp: Double, @Query("limit") limit: Int): Response<Wrapper<List<SanatanGroup?>>>

    @GET("/group/members")
    suspend fun getGroupMembers(@Query("group_id") groupId: Long): Response<Wrapper<List<GroupMemberDetails?>>>

    /**
     * A null target drops the _id parameter. Every layer of the result (the Response, the Wrapper
     * and the payload) is declared nullable and must be unwrapped in turn.
     */
    @GET("/follow/count")
    suspend fun getFollowCount(@Query("_id") target: String?): Response<Wrapper<FollowCount?>?>?

    @POST("/follow/delete")
    suspend fun cancelFollow(@Body request: FollowRequest): Response<Wrapper<String?>?>?

    @GET("/follow/list")
    suspend fun getFollowers(@Query("updated_at") timestamp: Double): Response<Wrapper<List<Follower?>?>?>?

    @POST("/follow/create")
    suspend fun followUser(@Body request: FollowRequest): Response<Wrapper<String?>?>?

    @GET("/follow/elite")
    suspend fun getEliteFollowers(@Query("god_id") godId: String): Response<Wrapper<List<EliteFollower>?>>

    /**
     * Five methods post to /user/update and differ only in the body type, so each call sends just
     * that type's fields to the one route.
     */
    @POST("/user/update")
    suspend fun updateProfilePicture(@Body request: ProfilePicutureUpdate): Response<Wrapper<String?>>

    @POST("/user/update")
    suspend fun updateUpi(@Body request: UpiUpdate): Response<Wrapper<String?>>

    @POST("/user/update")
    suspend fun updatePhone(@Body request: PhoneUpdate): Response<Wrapper<String?>>

    @POST("/user/update")
    suspend fun updateName(@Body request: NameUpdate): Response<Wrapper<String?>>

    /**
     * Address and business details have their own update routes instead of /user/update.
     */
    @POST("/user/update/address")
    suspend fun updateAddress(@Body address: Address): Response<Wrapper<String?>>

    @POST("/user/update/bdetail")
    suspend fun updateBusinessDetail(@Body targetUser: BusinessDetail): Response<Wrapper<String?>>

    /**
     * Account login returns the User directly, while googleLogin returns a Token.
     */
    @POST("/user/login")
    suspend fun loginAccount(@Body req: LoginAccountRequest): Response<Wrapper<User?>>

    @POST("/user/update")
    suspend fun updateUser(@Body user: UserUpdate): Response<Wrapper<String?>>

    @GET("/user")
    suspend fun getUser(): Response<Wrapper<User?>>

    @POST("/user/google/login")
    suspend fun googleLogin(@Body request: TokenRequest): Response<Wrapper<Token?>>

    @POST("/user/logout")
    suspend fun logout(@Body request: LogoutRequest): Response<Wrapper<String?>>

    /**
     * Nullable at the Response, Wrapper and payload levels, as with getFollowCount.
     */
    @GET("/user/languages")
    suspend fun getLanguages(): Response<Wrapper<LanguageDict?>?>?

    @GET("/user/referrals")
    suspend fun getReferrals(): Response<Wrapper<List<Referral?>?>?>

    /**
     * A root-relative /shop route, while withdrawReferral just below uses the relative
     * shop/referral/withdraw.
     */
    @GET("/shop/referral/balance")
    suspend fun getReferralBalance(): Response<Wrapper<UserReferralBalance?>?>?

    @POST("shop/referral/withdraw")
    suspend fun withdrawReferral(@Body request: PayoutRequest): Response<Wrapper<String?>?>?

    @POST("/user/update/referral")
    suspend fun updateReferral(@Body request: ReferralRequest): Response<Wrapper<String?>?>?

    @POST("/user/update/fcm")
    suspend fun updateFcm(@Body request: FcmRequest): Response<Wrapper<String?>?>?

    @POST("/user/change/lang")
    suspend fun changeLanguage(@Body request: LangRequest): Response<Wrapper<User?>?>?

    // Payments
    @GET("shop/payouts")
    suspend fun getPayouts(): Response<Wrapper<List<CashfreePayout?>?>?>?

    @GET("/shop/premium/intent")
    suspend fun getPremiumIntent(
        @Query("pay_type") payType: String,
        @Query("package") premium: String
    ): Response<Wrapper<MandateIntent?>?>?

    @GET("shop/pay/requests")
    suspend fun getPaymentRequests(): Response<Wrapper<List<SanatanPaymentRequest?>?>?>?


    //Support
    @GET("support/list")
    suspend fun getSupportTickets(): Response<Wrapper<List<SupportTicket?>?>?>?

    @GET("support")
    suspend fun getSupportTicket(@Query("ticket_id") ticketId: String): Response<Wrapper<SupportTicket?>?>?

    @POST("support/message")
    suspend fun sendSupportMessage(@Body message: TicketMessage): Response<Wrapper<SupportTicket?>?>?

    @POST("vip/call")
    suspend fun callVip(@Body callRequest: CallRequest): Response<Wrapper<String?>?>?

    @POST("support/create/ticket")
    suspend fun createSupportTicket(@Body request: SupportTicketRequest): Response<Wrapper<String?>?>?

    @POST("/dfile/create/attachment")
    suspend fun createAttachment(@Body request: AttachmentRequest): Response<Wrapper<NetworkAttachment?>?>?
}
