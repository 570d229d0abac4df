// Stand-in for the page framework's render context (the framework is not served by any registry): the image bridge names it; no code calls a member.
package com.tencent.kuikly.core.render.android

interface IKuiklyRenderContext
