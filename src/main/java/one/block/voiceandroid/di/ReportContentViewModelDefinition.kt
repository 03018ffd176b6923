package one.block.voiceandroid.di

import com.almefen.ui.self_governance.reporting.ReportContentViewModel
import one.block.voice_domain.entities.EntityType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for ReportContentViewModel; callers must pass id, title and EntityType in exactly
 * this order, since parameters are read by position.
 */
internal object ReportContentViewModelDefinition : Function2<Scope, DefinitionParameters, ReportContentViewModel> {
  override fun invoke(_this: Scope, it: DefinitionParameters): ReportContentViewModel =
      ReportContentViewModel(
          contentId = it.elementAt<String>(0, String::class),
          contentTitle = it.elementAt<String>(1, String::class),
          contentType = it.elementAt<EntityType>(2, EntityType::class)
      )
}
