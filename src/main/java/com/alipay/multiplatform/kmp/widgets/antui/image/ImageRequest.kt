/*
 * Describes one image load as four nullable values: a URL, an ImageOption, a painter and a
 * requested image size. Instances come only from the nested Builder, whose chained setters fill
 * private fields until build snapshots them; clone returns a new request holding the same
 * references.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import x.size.ImageAlignment
import x.painter.ImageSizeSpec

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-common-kmp_framework_ui")
class ImageRequest private constructor(
	val url: String?,
	val option: ImageOption?,
	val painter: ImageSizeSpec?,
	val requestImageSize: ImageAlignment?,
) {
	/**
	 * Shallow copy: the option, painter and size objects are shared, not duplicated.
	 */
	fun clone(): ImageRequest {
		return ImageRequest(
			url = url,
			option = option,
			painter = painter,
			requestImageSize = requestImageSize,
		)
	}

	override fun toString(): String {
		// painter is left out, so two requests that differ only in painter print the same text.
		return "ImageRequest(url=$url, option=$option, requestImageSize=$requestImageSize)"
	}

	@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-common-kmp_framework_ui")
	class Builder {
		private var url: String? = null
		private var option: ImageOption? = null
		private var painter: ImageSizeSpec? = null
		private var requestImageSize: ImageAlignment? = null

		/**
		 * Each call makes a new request from the current fields, so one builder can be reused;
		 * unset fields stay null.
		 */
		fun build(): ImageRequest {
			return ImageRequest(url = url, option = option, painter = painter, requestImageSize = requestImageSize)
		}

		fun option(options: ImageOption): Builder {
			this.option = options
			return this
		}

		/**
		 * Unlike option, this accepts null, which also clears a previously set value.
		 */
		fun optionOrNull(options: ImageOption?): Builder {
			this.option = options
			return this
		}

		fun painter(painter: ImageSizeSpec): Builder {
			this.painter = painter
			return this
		}

		fun painterOrNull(painter: ImageSizeSpec?): Builder {
			this.painter = painter
			return this
		}

		fun requestImageSize(requestImageSize: ImageAlignment): Builder {
			this.requestImageSize = requestImageSize
			return this
		}

		fun requestImageSizeOrNull(requestImageSize: ImageAlignment?): Builder {
			this.requestImageSize = requestImageSize
			return this
		}

		fun url(url: String): Builder {
			this.url = url
			return this
		}

		fun urlOrNull(url: String?): Builder {
			this.url = url
			return this
		}
	}
}
