package ads.screen

import android.content.Context
import app.bottomsheet.BottomSheetComponentType
import app.file.AbstractFileCreator
import app.file.FileType2
import app.profile.ProfileEditScreen
import app.repo.PostRepo
import com.dalriza.sanatan.data.Post

// Uploads the picked pictures as advertiser pics and remembers the first uploaded post as the ad draft.
suspend fun loadAdvertiserPics(posts:List<Post>, vm: AdsScreenModel, context: Context){
    val uploadedPost = AbstractFileCreator.uploadAll(vm.addBalanceSheet(), vm.userContext.prefs.lang, context, posts, FileType2.ADVERTISER_PIC, System.currentTimeMillis())
    // Only the first uploaded post becomes the draft. If nothing uploaded, the draft keeps its old
    // value.
    if(uploadedPost.isNotEmpty()){
        PostRepo.shared.updatePost(uploadedPost[0])
        vm.adDraft.value = uploadedPost[0]._id
    }
    // This and the sheet reset run even when the upload returned no posts.
    vm.onImagesPicked(ProfileEditScreen.cropOverlayRoute)
    vm.advertiser(BottomSheetComponentType.NONE)
}
