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
import com.dalriza.sanatan.data.GroupJoinRequest
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMemberDetails
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.GroupQuestion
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
import xa.a_2
import xa.f_2
import xa.o_2
import xa.t_2
import va.u_2

/**
 * Every method suspends, and every reply is wrapped in Wrapper. On most calls its payload is
 * nullable, so check it before use.
 */
interface ApiService {

    /**
     * instance starts as null and nothing here assigns it. Callers must set it before the first
     * request or handle null.
     */
    companion object ServiceHolder {
        var instance: ApiService? = null
    }

    @o_2("utils/log")
    suspend fun sendLog( @a_2 data: EventData): u_2<Wrapper<String?>>

    /**
     * The date is sent under the name "id", not "date".
     */
    @f_2("utils/panchang")
    suspend fun getPanchang(@t_2("id") date: String): u_2<Wrapper<Panchang?>>

    @f_2("utils/config/android")
    suspend fun getAndroidConfig(): u_2<Wrapper<AndroidServerConfig?>>

    @f_2("ads/advertiser")
    suspend fun getAdvertiser(): u_2<Wrapper<Advertiser?>>

    @o_2("ads/update")
    suspend fun updateAd(@a_2 ad: UpdateAds) : u_2<Wrapper<String?>>

    @o_2("ads/create/advertiser")
    suspend fun createAdvertiser(@a_2 advertiserRequest: AdvertiserRequest): u_2<Wrapper<Advertiser?>>

    @o_2("ads/create")
    suspend fun createAds( @a_2 ad: SanatanAds): u_2<Wrapper<String?>>

    @o_2("ads/track/ad/event")
    suspend fun trackAdEvent(@a_2 adEvent: AdEvent) : u_2<Wrapper<Boolean?>>

    @f_2("ads/ads")
    suspend fun getAd(@t_2("atype") adType: String): u_2<Wrapper<SanatanAds?>>

    @f_2("ads/list")
    suspend fun getAdsList(@t_2("aid") id: String): u_2<Wrapper<List<SanatanAds>?>>

    /**
     * Fetching a single ad needs both aid and _id, while getAdsList takes aid alone.
     */
    @f_2("ads")
    suspend fun getAdById(@t_2("aid") aid: String, @t_2("_id") id: String): u_2<Wrapper<SanatanAds?>>

    /**
     * lang may be null here, whereas getGroups requires it.
     */
    @f_2("post/snapshot")
    suspend fun getPostSnapshot(@t_2("lang") lang: String?): u_2<Wrapper<PostSnapshot?>>

    @o_2("post/event")
    suspend fun postEvent(@a_2 postEvent: PostUpdateEvent): u_2<Wrapper<String?>>

    @o_2("/post/create/user")
    suspend fun createPost(@a_2 post: Post): u_2<Wrapper<String?>>

    @f_2("post/user")
    suspend fun getUserPost(@t_2("_id") id: String): u_2<Wrapper<Post?>>

    @f_2("post/online")
    suspend fun getOnlinePost(@t_2("_id") id: String): u_2<Wrapper<Post?>>

    @o_2("shop/ads/payment")
    suspend fun createAdPayment(@a_2 adPaymentRequest: AdPaymentRequest): u_2<Wrapper<PaymentResponse?>>

    /**
     * Unlike its neighbours, this payload type is non-null.
     */
    @f_2("/user/count")
    suspend fun getUserCount(): u_2<Wrapper<UserCount>>

    @o_2("shop/premium")
    suspend fun createPremiumPayment(@a_2 request: PremiumRequest) : u_2<Wrapper<PaymentResponse?>>

    /**
     * cancelSubscription and updateIntentStatus send the same IntentRequest body to different
     * paths.
     */
    @o_2("shop/cancel/subscription")
    suspend fun cancelSubscription(@a_2 request: IntentRequest): u_2<Wrapper<String?>>

    @f_2("shop/autopays")
    suspend fun getAutopays(): u_2<Wrapper<List<PaymentType>?>>


    @o_2("/shop/update/intent/status")
    suspend fun updateIntentStatus(@a_2 request: IntentRequest): u_2<Wrapper<String?>>

    @o_2("shop/check/status")
    suspend fun checkPaymentStatus(@a_2 request: PaymentRequest): u_2<Wrapper<String?>>

    @o_2("shop/elitev2")
    suspend fun createElite(@a_2 request: EliteRequest): u_2<Wrapper<String?>>

    @f_2("shop/subscriptions")
    suspend fun getSubscriptions(): u_2<Wrapper<List<SanatanAutoPay>?>>

    /**
     * These group lists may hold null entries, so filter them before indexing or mapping.
     */
    @f_2("/group/membership")
    suspend fun getGroupMembership(): u_2<Wrapper<List<GroupMember?>>>

    @o_2("/group/create")
    suspend fun createGroup(@a_2 groupCreateRequest: GroupCreateRequest): u_2<Wrapper<SanatanGroup?>>

    @o_2("/group/request")
    suspend fun requestGroupJoin(@a_2 groupJoinRequest: GroupJoinRequest): u_2<Wrapper<String?>>

    @o_2("/group/send/message")
    suspend fun sendGroupMessage( @a_2 messageRequest: MessageRequest): u_2<Wrapper<String?>>

    @o_2("/group/send/question")
    suspend fun sendGroupQuestion(@a_2 questionRequest: QuestionRequest): u_2<Wrapper<String?>>

    @o_2("/group/send/answer")
    suspend fun sendGroupAnswer(@a_2 answerRequest: AnswerRequest): u_2<Wrapper<String?>>

    /**
     * Messages, questions and groups share the updated_at Double plus limit pair. Pass both on
     * every call.
     */
    @f_2("/group/messages")
    suspend fun getGroupMessages(@t_2("group_id") groupId: Long, @t_2("updated_at") timestamp: Double, @t_2("limit") limit: Int): u_2<Wrapper<List<GroupMessage?>>>

    @f_2("/group/questions")
    suspend fun getGroupQuestions(@t_2("group_id") groupId: Long, @t_2("updated_at") timestamp: Double, @t_2("limit") limit: Int): u_2<Wrapper<List<GroupQuestion?>>>

    /**
     * question_id is a String here, while group_id stays a Long as in the other group calls.
     */
    @f_2("/group/answers")
    suspend fun getGroupAnswers(@t_2("group_id") groupId: Long, @t_2("question_id") questionId: String): u_2<Wrapper<List<GroupAnswer?>>>

    @o_2("group/delete/messages")
    suspend fun deleteGroupMessages(@a_2 messageDeleteRequest: MessageDeleteRequest): u_2<Wrapper<String?>>

    @o_2("group/leave")
    suspend fun leaveGroup(@a_2 groupJoinRequest: GroupJoinRequest): u_2<Wrapper<String?>>

    @f_2("/group/list")
    suspend fun getGroups(@t_2("lang") lang: String, @t_2("updated_at") timestamp: Double, @t_2("limit") limit: Int): u_2<Wrapper<List<SanatanGroup?>>>

    @f_2("/group/members")
    suspend fun getGroupMembers(@t_2("group_id") groupId: Long): u_2<Wrapper<List<GroupMemberDetails?>>>

    /**
     * The follow calls declare every layer nullable: the response, the Wrapper and the payload.
     * Callers must unwrap all three.
     */
    @f_2("/follow/count")
    suspend fun getFollowCount(@t_2("_id") target: String?): u_2<Wrapper<FollowCount?>?>?

    @o_2("/follow/delete")
    suspend fun cancelFollow(@a_2 request: FollowRequest): u_2<Wrapper<String?>?>?

    @f_2("/follow/list")
    suspend fun getFollowers(@t_2("updated_at") timestamp: Double): u_2<Wrapper<List<Follower?>?>?>?

    @o_2("/follow/create")
    suspend fun followUser(@a_2 request: FollowRequest): u_2<Wrapper<String?>?>?

    @f_2("/follow/elite")
    suspend fun getEliteFollowers(@t_2("god_id") godId: String): u_2<Wrapper<List<EliteFollower>?>>

    /**
     * Four methods post to the same "/user/update" path. Only the body type tells them apart, so
     * each body must carry just its own fields.
     */
    @o_2("/user/update")
    suspend fun updateProfilePicture(@a_2 request: ProfilePicutureUpdate): u_2<Wrapper<String?>>

    @o_2("/user/update")
    suspend fun updateUpi(@a_2 request: UpiUpdate): u_2<Wrapper<String?>>

    @o_2("/user/update")
    suspend fun updatePhone(@a_2 request: PhoneUpdate): u_2<Wrapper<String?>>

    @o_2("/user/update")
    suspend fun updateName(@a_2 request: NameUpdate): u_2<Wrapper<String?>>

    @o_2("/user/update/address")
    suspend fun updateAddress(@a_2 address: Address): u_2<Wrapper<String?>>

    @o_2("/user/update/bdetail")
    suspend fun updateBusinessDetail(@a_2 targetUser: BusinessDetail): u_2<Wrapper<String?>>

    /**
     * loginAccount returns a User, while googleLogin returns a Token.
     */
    @o_2("/user/login")
    suspend fun loginAccount(@a_2 req: LoginAccountRequest): u_2<Wrapper<User?>>

    @o_2("/user/update")
    suspend fun updateUser(@a_2 user: UserUpdate): u_2<Wrapper<String?>>

    @f_2("/user")
    suspend fun getUser(): u_2<Wrapper<User?>>

    @o_2("/user/google/login")
    suspend fun googleLogin(@a_2 request: TokenRequest): u_2<Wrapper<Token?>>

    @o_2("/user/logout")
    suspend fun logout(@a_2 request: LogoutRequest): u_2<Wrapper<String?>>

    /**
     * From here on, most methods declare each layer nullable, like the follow calls.
     */
    @f_2("/user/languages")
    suspend fun getLanguages(): u_2<Wrapper<LanguageDict?>?>?

    @f_2("/user/referrals")
    suspend fun getReferrals(): u_2<Wrapper<List<Referral?>?>?>

    /**
     * The referral balance sits under shop, while the referral list sits under user.
     */
    @f_2("/shop/referral/balance")
    suspend fun getReferralBalance(): u_2<Wrapper<UserReferralBalance?>?>?

    @o_2("shop/referral/withdraw")
    suspend fun withdrawReferral(@a_2 request: PayoutRequest): u_2<Wrapper<String?>?>?

    @o_2("/user/update/referral")
    suspend fun updateReferral(@a_2 request: ReferralRequest): u_2<Wrapper<String?>?>?

    @o_2("/user/update/fcm")
    suspend fun updateFcm(@a_2 request: FcmRequest): u_2<Wrapper<String?>?>?

    @o_2("/user/change/lang")
    suspend fun changeLanguage(@a_2 request: LangRequest): u_2<Wrapper<User?>?>?

    // Payments
    @f_2("shop/payouts")
    suspend fun getPayouts(): u_2<Wrapper<List<CashfreePayout?>?>?>?

    @f_2("/shop/premium/intent")
    suspend fun getPremiumIntent(
        @t_2("pay_type") payType: String,
        @t_2("package") premium: String
    ): u_2<Wrapper<MandateIntent?>?>?

    @f_2("shop/pay/requests")
    suspend fun getPaymentRequests(): u_2<Wrapper<List<SanatanPaymentRequest?>?>?>?


    //Support
    @f_2("support/list")
    suspend fun getSupportTickets(): u_2<Wrapper<List<SupportTicket?>?>?>?

    @f_2("support")
    suspend fun getSupportTicket(@t_2("ticket_id") ticketId: String): u_2<Wrapper<SupportTicket?>?>?

    @o_2("support/message")
    suspend fun sendSupportMessage(@a_2 message: TicketMessage): u_2<Wrapper<SupportTicket?>?>?

    @o_2("vip/call")
    suspend fun callVip(@a_2 callRequest: CallRequest): u_2<Wrapper<String?>?>?

    @o_2("support/create/ticket")
    suspend fun createSupportTicket(@a_2 request: SupportTicketRequest): u_2<Wrapper<String?>?>?

    @o_2("/dfile/create/attachment")
    suspend fun createAttachment(@a_2 request: AttachmentRequest): u_2<Wrapper<NetworkAttachment?>?>?
}
