package processing

import com.dalriza.sanatan.data.DfileMeta

/**
 * What a MediaHandler's buildMeta found out about a stored file.
 */
class ProcessResult(val value: DfileMeta)
