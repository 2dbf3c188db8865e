/*
 * Sends a new comment through the repository and exposes the outcome as commentStatus, which
 * starts at DEFAULT and becomes SENT for a 2xx status code or ERROR for any other. When a failed
 * response carries a non-empty message, that message is also posted to uiState.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rs.rts.data.model.requestsAndResponses.NewCommentRequest
import rs.rts.data.repository.NewCommentRepository
import rs.rts.util.UiState
import rs.rts.util.api.Result

class NewCommentViewModel(application: Application, private val newCommentRepository: NewCommentRepository):BaseViewModel<UiState?>(application) {
    var commentStatus:MutableLiveData<CommentStatus> = MutableLiveData()

    enum class CommentStatus{
        SENT, DEFAULT, ERROR
    }

    /**
     * Gives observers a DEFAULT value before any comment is sent.
     */
    init {
        commentStatus.value = CommentStatus.DEFAULT
    }

    fun sendComment(topicId:Long, replyId:Long, nickName:String, subject:String, body:String){
        // Arguments go into the request in the order nickName, subject, body, topicId, replyId.
        val request = NewCommentRequest(nickName, subject, body, topicId, replyId)
        viewModelScope.launch {
            val result = async { newCommentRepository.sendComment(newCommentRequest = request) }
            val response = result.await()
            // For example 201 sets SENT, while 404 with an empty message sets ERROR and leaves
            // uiState unchanged.
            when(response.statusCode){
                in 200..299 -> {
                    commentStatus.value = CommentStatus.SENT
                    Result.Success(result)
                }
                else -> {
                    if(response.message.isNotEmpty()){
                        uiState.value = UiState.Error(response.message)
                        commentStatus.value = CommentStatus.ERROR
                        Result.Error(IllegalArgumentException("No internet"))
                    }else {
                        commentStatus.value = CommentStatus.ERROR
                        Result.Error(IllegalArgumentException("Not found"))
                    }
                }
            }

        }
    }
}
